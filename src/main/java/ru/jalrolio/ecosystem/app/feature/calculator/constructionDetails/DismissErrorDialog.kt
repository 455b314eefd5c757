/*
 * Callback that only sets the shared error-dialog flag to false, with nothing else.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

private class DismissErrorDialog(
    val isShowErrorDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isShowErrorDialog.value = false
    }
}
