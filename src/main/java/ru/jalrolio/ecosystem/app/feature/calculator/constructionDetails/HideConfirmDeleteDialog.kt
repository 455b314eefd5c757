/*
 * Callback that only sets the confirm-delete dialog flag to false, with no delete call.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

private class HideConfirmDeleteDialog(
    val isConfirmDeleteDialogShow: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isConfirmDeleteDialogShow.value = false
    }
}
