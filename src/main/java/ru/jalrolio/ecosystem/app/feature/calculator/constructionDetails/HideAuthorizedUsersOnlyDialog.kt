/*
 * Callback that only sets the authorized-users-only dialog flag to false. It makes no navigation
 * or view model call.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

private class HideAuthorizedUsersOnlyDialog(
    val isAuthorizedUsersOnlyDialogShow: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isAuthorizedUsersOnlyDialogShow.value = false
    }
}
