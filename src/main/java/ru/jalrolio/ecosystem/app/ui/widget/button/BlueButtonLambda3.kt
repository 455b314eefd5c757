package ru.jalrolio.ecosystem.app.ui.widget.button

import androidx.compose.runtime.Composable

@Composable
internal fun BlueButtonLambda3() {
    // The handler is passed positionally as the second argument, not by name.
    BlueOutlineButton(
        "Same text",
        BlueButtonLambda3Action
    )
}
