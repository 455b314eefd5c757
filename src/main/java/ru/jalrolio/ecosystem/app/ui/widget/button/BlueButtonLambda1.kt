package ru.jalrolio.ecosystem.app.ui.widget.button

import androidx.compose.runtime.Composable

@Composable
internal fun BlueButtonLambda1() {
    // Filled button with fixed text whose click does nothing.
    BlueFilledButton(
        "Same text",
        onClick = BlueButtonLambda1Action
    )
}
