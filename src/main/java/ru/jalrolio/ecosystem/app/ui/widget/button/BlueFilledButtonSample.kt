/*
 * Shows a BlueFilledButton with fixed text and a click object that does nothing, without passing
 * isLoading.
 */
package ru.jalrolio.ecosystem.app.ui.widget.button

import androidx.compose.runtime.Composable

@Composable
internal fun BlueFilledButtonSample() {
    BlueFilledButton(
        "Same text",
        onClick = BlueFilledButtonSampleAction
    )
}
