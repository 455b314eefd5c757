package ru.jalrolio.ecosystem.app.feature.applications.details

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.applications.list.ApplicationsScreen
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenNameWithParams
import ru.jalrolio.ecosystem.app.feature.navigation.screenNameWithParams
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.app.utils.popUpTo
import ru.jalrolio.ecosystem.feature.applications.detailed.presentation.ApplicationViewModel
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus

object ApplicationDetailsScreen : Screen {

    private const val applicationId = "applicationId"

    override val screenName: String = defaultScreenNameWithParams(applicationId)
    /**
     * The argument name must match the placeholder in screenName. It is read back as an Int.
     */
    override val navArgs: List<NamedNavArgument> =
        listOf(navArgument(applicationId) { type = NavType.IntType })

    override fun bottomMenuConfig(): BottomMenuConfig.Hidden = BottomMenuConfig.Hidden

    /**
     * For example, screenName(42) fills the applicationId parameter with "42".
     */
    fun screenName(applicationId: Int) = screenNameWithParams(applicationId.toString())

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        // A null Bundle renders nothing. A Bundle without the key yields 0 from getInt, so the id
        // is never null here.
        args?.getInt(applicationId)?.let { applicationId ->
            val vm: ApplicationViewModel = viewModel {
                ApplicationViewModel(applicationId = applicationId)
            }
            val context = LocalContext.current
            val state by vm.state.observeAsState()
            val isNotLead by vm.isNotLead.observeAsState()
            val isPartnerAuthorized by vm.isPartnerAuthorized.observeAsState()
            val currentStatus by vm.currentStatus.observeAsState()
            // Plain remember, so the open dialog and its title are not restored after the activity
            // is recreated.
            var isDialogShow by remember { mutableStateOf(false) }
            var dialogTitle by remember { mutableStateOf<String?>(null) }

            // ChangeStatus does not change anything by itself. It only opens a confirmation
            // dialog, and its title is resolved with the current context.
            vm.actions.observeAsActions {
                when (it) {
                    is ApplicationViewModel.Action.ChangeStatus -> {
                        dialogTitle = it.title.toString(context)
                        isDialogShow = true
                    }

                    is ApplicationViewModel.Action.RouteToApplications -> {
                        navController.popUpTo(
                            ApplicationsScreen.screenName(it.status)
                        )
                    }
                }
            }

            // System back and the back action both pop to the list for the current status, so the
            // user lands on the tab the application now belongs to. Until the status is loaded it
            // falls back to NEW.
            BackHandler {
                navController.popUpTo(
                    ApplicationsScreen.screenName(currentStatus ?: ApplicationStatus.NEW)
                )
            }

            ScreenContent(
                content = {
                    ApplicationDetailsContent(
                        applicationId = applicationId,
                        currentStatus = currentStatus,
                        isPartnerAuthorized = isPartnerAuthorized,
                        resourceState = state,
                        providePvzListState = navController.providePvzListStateForGetParcelAction(
                            applicationId = applicationId
                        ),
                        backAction = {
                            navController.popUpTo(
                                ApplicationsScreen.screenName(currentStatus ?: ApplicationStatus.NEW)
                            )
                        },
                        statusActions = {
                            ApplicationStatusActions(
                                changeStatusAction = vm::changeApplicationStatusAction,
                                takeApplicationToWorkAction = vm::takeApplicationToWork
                            )
                        },
                        clientTapAction = navController.clientTapAction(state)
                    )
                },
                footer = {
                    ApplicationDetailsFooter(
                        resourceState = state,
                        isPartnerAuthorized = isPartnerAuthorized
                    )
                }
            )

            // Only approve calls changeApplicationStatus(). Cancel and dismiss just hide the
            // dialog.
            if (isDialogShow) {
                VekaAlertDialog(
                    text = dialogTitle.orEmpty(),
                    cancelText = stringResource(R.string.alert_cancel),
                    cancelAction = { isDialogShow = false },
                    approveText = stringResource(R.string.alert_well),
                    approveAction = {
                        isDialogShow = false
                        vm.changeApplicationStatus()
                    }
                ) { isDialogShow = false }
            }

        }
    }
}
