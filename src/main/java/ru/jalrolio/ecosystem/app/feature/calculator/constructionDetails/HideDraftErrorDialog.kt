/*
 * Callback that only sets the draft-error dialog flag to false, with no navigation.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

private class HideDraftErrorDialog(
    val isShowDraftErrorDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isShowDraftErrorDialog.value = false
    }
}
