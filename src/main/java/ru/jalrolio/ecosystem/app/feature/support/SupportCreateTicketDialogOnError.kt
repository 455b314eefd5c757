/*
 * Records a create-ticket dialog error by writing it into the error state and then setting the
 * error-dialog flag, both held by the caller.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.runtime.MutableState

import ru.jalrolio.ecosystem.library.utils.ErrorState

private class SupportCreateTicketDialogOnError(
    private val errorState: MutableState<ErrorState?>,
    private val isErrorDialogShow: MutableState<Boolean>,
) : (ErrorState) -> Unit {
    override fun invoke(error: ErrorState) {
        errorState.value = error
        isErrorDialogShow.value = true
    }
}
