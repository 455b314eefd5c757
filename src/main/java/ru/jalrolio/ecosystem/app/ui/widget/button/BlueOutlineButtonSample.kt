/*
 * Shows a BlueOutlineButton with fixed text, passing a click object that does nothing as the
 * second positional argument.
 */
package ru.jalrolio.ecosystem.app.ui.widget.button

import androidx.compose.runtime.Composable

@Composable
internal fun BlueOutlineButtonSample() {
    BlueOutlineButton(
        "Same text",
        BlueOutlineButtonSampleAction
    )
}
