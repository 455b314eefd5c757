/*
 * Dismisses the delete dialog after clearing focus through the FocusManager, so no input field
 * keeps focus once the dialog closes.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

private class FocusedDeleteDialogDismiss(
    private val focusManager: FocusManager,
    private val deleteDialogShow: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        deleteDialogShow.value = false
    }
}
