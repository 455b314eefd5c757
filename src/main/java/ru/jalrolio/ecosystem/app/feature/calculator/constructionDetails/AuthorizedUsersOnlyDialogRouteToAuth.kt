/*
 * Handles the confirm action of the authorized-users-only dialog. It hides the dialog, asks the
 * view model to save a construction draft with a null argument, then routes to authentication, in
 * that order.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

private class AuthorizedUsersOnlyDialogRouteToAuth(
    val viewModel: ConstructionDetailsViewModel,
    val isAuthorizedUsersOnlyDialogShow: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isAuthorizedUsersOnlyDialogShow.value = false
        viewModel.saveConstructionDraft(null)
        viewModel.routeToAuth()
    }
}
