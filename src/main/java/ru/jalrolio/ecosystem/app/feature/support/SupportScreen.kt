/*
 * Shows the support section. It creates a view model through the app component's factory and
 * observes its question list and its partner-authorization state. Both go to SupportScreenContent
 * inside ResourceContent, whose empty-data view retries through refreshData. Button presses call
 * the view model, which replies with one-shot actions: the market action opens a URL, and the
 * order and support actions raise saveable flags. Each flag shows a form dialog whose success
 * callback closes it and raises a matching success alert, so a form and its alert replace each
 * other rather than stack.
 */
package ru.jalrolio.ecosystem.app.feature.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import dev.icerock.moko.resources.desc.desc
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomBarItem
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.app.ui.kit.EmptyDataConfig
import ru.jalrolio.ecosystem.app.ui.widget.dialog.HelpWithSelectionDialog
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.feature.support.presentation.SupportViewModel
import ru.jalrolio.ecosystem.library.entities.PlatformType

object SupportScreen : Screen {
    override val screenName: String = defaultScreenName()

    /**
     * Keeps the bottom bar visible, with Support as its item for this screen.
     */
    override fun bottomMenuConfig(): BottomMenuConfig.Visible {
        return BottomMenuConfig.Visible(BottomBarItem.Support)
    }

    @Composable
    override fun Content(
        navController: NavController,
        args: Bundle?
    ) {
        // The factory lambda runs only when no view model exists yet for this owner, so the same
        // instance is reused across recompositions and configuration changes.
        val viewModel = viewModel {
            AppComponent.factory.supportFactory.createSupportViewModel()
        }
        val navigator = LocalUriHandler.current
        // The content snapshot is read on each recomposition, while the authorization state is
        // kept as a State object and read inside the content lambda.
        val content = viewModel.state.observeAsState().value
        val state = viewModel.isPartnerAuthorized.observeAsState()
        val context = LocalContext.current

        // rememberSaveable keeps these flags through configuration changes and saved-state
        // restoration, so an open dialog shows again after a rotation.
        var isRequestDialogShow: Boolean by rememberSaveable { mutableStateOf(false) }
        var isSuccessfulRequestDialogShow: Boolean by rememberSaveable { mutableStateOf(false) }
        var isSupportDialogShow: Boolean by rememberSaveable { mutableStateOf(false) }
        var isSuccessfulSupportDialogShow: Boolean by rememberSaveable { mutableStateOf(false) }

        // Handlers only change local flags or open a URI, so the view model never shows dialogs
        // itself and the screen decides how each action looks.
        viewModel.actions.observeAsActions { action ->
            when (action) {
                is SupportViewModel.Action.RouteToMarket -> {
                    // The action's URL is a resource description, so it is resolved to a string
                    // with the current context before it is opened.
                    navigator.openUri(action.url.toString(context))
                }

                SupportViewModel.Action.RouteToSendOrder -> {
                    isRequestDialogShow = true
                }

                SupportViewModel.Action.RouteToWriteSupport -> {
                    isSupportDialogShow = true
                }
            }
        }

        // Questions are drawn only when the content state holds data; for the empty case, the
        // retry button calls refreshData.
        ResourceContent(
            state = content,
            emptyDataConfig = EmptyDataConfig(
                title = stringResource(R.string.sections_empty_title).desc(),
                description = stringResource(R.string.sections_empty_description).desc(),
                onRetryClick = viewModel::refreshData
            )
        ) { questions ->
            SupportScreenContent(
                isPartnerAuthorized = state.value,
                questions = questions,
                onContactClick = viewModel::routeToSendOrder,
                onSupportClick = viewModel::routeToWriteSupport,
                onStoreClick = {
                    viewModel.routeToMarket(PlatformType.ANDROID)
                }
            )
        }

        // Closing the form only clears its flag, while success clears the flag and raises the
        // success alert in the same step.
        if (isRequestDialogShow) {
            HelpWithSelectionDialog(
                dialogClose = {
                    isRequestDialogShow = false
                },
                dialogSuccessful = {
                    isRequestDialogShow = false
                    isSuccessfulRequestDialogShow = true
                }
            )
        }

        if (isSuccessfulRequestDialogShow) {
            // Confirm and dismiss both just clear the flag, so closing the alert in either way has
            // the same result.
            VekaAlertDialog(
                icon = R.drawable.ic_success,
                title = stringResource(R.string.request_success),
                text = stringResource(R.string.request_success_info),
                confirmButtonText = stringResource(R.string.request_success_ok),
                onConfirm = {
                    isSuccessfulRequestDialogShow = false
                },
                onDismiss = {
                    isSuccessfulRequestDialogShow = false
                }
            )
        }

        if (isSupportDialogShow) {
            // Follows the same close or success pattern as the order dialog, but with its own pair
            // of flags.
            SupportCreateTicketDialog(
                dialogClose = {
                    isSupportDialogShow = false
                },
                dialogSuccessful = {
                    isSupportDialogShow = false
                    isSuccessfulSupportDialogShow = true
                }
            )
        }

        if (isSuccessfulSupportDialogShow) {
            // Uses the title and subtitle strings rather than the order alert's texts, and shares
            // only the confirm button label.
            VekaAlertDialog(
                icon = R.drawable.ic_success,
                title = stringResource(R.string.request_success_title),
                text = stringResource(R.string.request_success_subtitle),
                confirmButtonText = stringResource(R.string.request_success_ok),
                onConfirm = {
                    isSuccessfulSupportDialogShow = false
                },
                onDismiss = {
                    isSuccessfulSupportDialogShow = false
                }
            )
        }
    }
}
