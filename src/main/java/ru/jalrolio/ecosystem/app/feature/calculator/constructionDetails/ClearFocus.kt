/*
 * Wraps a focus manager as a no-argument callback that clears the current focus each time it is
 * invoked.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.ui.focus.FocusManager

private class ClearFocus(
    val focusManager: FocusManager,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
    }
}
