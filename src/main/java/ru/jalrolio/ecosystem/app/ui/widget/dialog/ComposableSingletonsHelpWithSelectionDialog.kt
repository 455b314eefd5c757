/*
 * Holds one composable lambda that renders HelpWithSelectionContent with placeholder inputs: false
 * flags, empty strings, no-op callbacks and an empty Policy.
 */
package ru.jalrolio.ecosystem.app.ui.widget.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

import ru.jalrolio.ecosystem.library.entities.common.Policy

internal object ComposableSingletonsHelpWithSelectionDialog {

    /**
     * The remember calls keep each null-started state in this lambda's composition, so the lambda
     * can only run inside composable content.
     */
    val lambda_1: @Composable () -> Unit = {
        HelpWithSelectionContent(
            false,
            false,
            "",
            {},
            "",
            {},
            "",
            {},
            remember { mutableStateOf(null) },
            remember { mutableStateOf(null) },
            remember { mutableStateOf(null) },
            Policy("", ""),
            {},
            {},
            {},
        )
    }
}
