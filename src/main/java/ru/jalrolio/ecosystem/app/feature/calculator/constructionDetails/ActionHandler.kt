/*
 * Turns each one-shot action from ConstructionDetailsViewModel into an effect on the screen: a
 * call on the NavController, or writes to Compose MutableState flags and texts that the screen
 * owns and passes in. The handler keeps no state of its own, and every field refers to the
 * caller's state, so the dialogs it opens are closed elsewhere by resetting those same flags.
 * Branches that show a dialog write its content first and its visibility flag last.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import ru.jalrolio.ecosystem.app.feature.applications.create.CreateApplicationScreen
import ru.jalrolio.ecosystem.app.feature.auth.user.AuthScreen
import ru.jalrolio.ecosystem.app.feature.auth.user.AuthType
import ru.jalrolio.ecosystem.app.feature.calculator.constructionList.ConstructionListScreen
import ru.jalrolio.ecosystem.app.feature.calculator.constructionTypeList.ConstructionTypesScreen
import ru.jalrolio.ecosystem.app.utils.saveResultToCreateApplicationScreen
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel
import ru.jalrolio.ecosystem.library.utils.ErrorState

/**
 * Implements the function type (Action) -> Unit, so an instance can be passed wherever a plain
 * action callback is expected.
 */
internal class ActionHandler(
    private val navController: NavController,
    private val context: Context,
    private val isCurtainDown: MutableState<Boolean>,
    private val isAuthorizedUsersOnlyDialogShow: MutableState<Boolean>,
    private val confirmDeletionTitle: MutableState<String>,
    private val confirmDeletionMessage: MutableState<String>,
    private val isConfirmDeleteDialogShow: MutableState<Boolean>,
    private val errorData: MutableState<ErrorState?>,
    private val isShowErrorDialog: MutableState<Boolean>,
    private val titleDeleteDialog: MutableState<String>,
    private val isDeleteDialogShow: MutableState<Boolean>,
    private val draftErrorState: MutableState<ErrorState?>,
    private val isShowDraftErrorDialog: MutableState<Boolean>,
    private val notAvailableDialogTitle: MutableState<String>,
    private val isNotAvailableDialogShow: MutableState<Boolean>,
) : (ConstructionDetailsViewModel.Action) -> Unit {

    override fun invoke(action: ConstructionDetailsViewModel.Action) {
        when (action) {
            ConstructionDetailsViewModel.Action.RouteToAllTypesConstructions -> {
                navController.navigate(ConstructionTypesScreen.screenName)
            }

            ConstructionDetailsViewModel.Action.RouteToAuth -> {
                // isCurtainDown is set to true only on the branches that leave this screen for
                // auth, the list or the application form. The routes to the types list and to a
                // new application leave it unchanged.
                isCurtainDown.value = true
                navController.navigate(
                    AuthScreen.screenNameWithParams(
                        AuthType.SIGN_IN,
                        true
                    )
                )
            }

            ConstructionDetailsViewModel.Action.RouteToBack -> {
                isCurtainDown.value = true
                // Pops the existing list entry and every entry above it, then pushes the list
                // screen, so the stack holds one list and that list loads afresh.
                navController.navigate(ConstructionListScreen.screenName) {
                    popUpTo(ConstructionListScreen.screenName) { inclusive = true }
                }
            }

            is ConstructionDetailsViewModel.Action.RouteToCreateApplication -> {
                // Pushes the application form for the action's id on top of this screen.
                // BackToCreateApplication, by contrast, returns to a form already on the stack.
                navController.navigate(CreateApplicationScreen.screenNameFromSelectedId(action.id))
            }

            is ConstructionDetailsViewModel.Action.ShowAuthorizedDialog -> {
                isAuthorizedUsersOnlyDialogShow.value = true
            }

            is ConstructionDetailsViewModel.Action.ShowConfirmDeleteDialog -> {
                // The title and message need the context to become text, so they are resolved here
                // and the dialog reads plain Strings. Both are set before the flag, so the dialog
                // has its text when the flag turns it on.
                confirmDeletionTitle.value = action.title.toString(context)
                confirmDeletionMessage.value = action.message.toString(context)
                isConfirmDeleteDialogShow.value = true
            }

            is ConstructionDetailsViewModel.Action.ShowErrorDialog -> {
                errorData.value = action.error
                isShowErrorDialog.value = true
            }

            is ConstructionDetailsViewModel.Action.ShowDeleteDialog -> {
                titleDeleteDialog.value = action.title.toString(context)
                isDeleteDialogShow.value = true
            }

            is ConstructionDetailsViewModel.Action.BackToCreateApplication -> {
                isCurtainDown.value = true
                // The chosen construction id is stored under the key "constructionId" before the
                // pop, so the application form can read it once it is back on top.
                navController.saveResultToCreateApplicationScreen(
                    "constructionId",
                    action.id
                )
                // inclusive = false keeps the application form itself and drops only the entries
                // above it, this screen included. If that form is not on the back stack, nothing
                // is popped.
                navController.popBackStack(CreateApplicationScreen.screenName, false)
            }

            is ConstructionDetailsViewModel.Action.ShowSavedDraftDialog -> {
                // A failed draft save uses its own error state and flag, separate from errorData,
                // so the two dialogs can hold different errors.
                draftErrorState.value = action.error
                isShowDraftErrorDialog.value = true
            }

            is ConstructionDetailsViewModel.Action.ShowNotAvailableDialog -> {
                notAvailableDialogTitle.value = action.title.toString(context)
                isNotAvailableDialogShow.value = true
            }
        }
    }
}
