/*
 * Shows the details of one application, opened by a route that carries an integer id, and lets an
 * authorized partner move it along. Content builds an ApplicationViewModel for that id and reads
 * its state, menu, status and flags as Compose state, so each change redraws the toolbar, the
 * details and the action row. One-off view model actions either open a confirmation dialog or
 * return to the applications list for a status. The dialog's visibility and title are local
 * remembered state; confirming clears them and calls the view model, which closes the loop.
 */
package ru.jalrolio.ecosystem.app.feature.applications.details

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.applications.list.ApplicationsScreen
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenNameWithParams
import ru.jalrolio.ecosystem.app.feature.navigation.screenNameWithParams
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueOutlineButton
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.navigateFromMenu
import ru.jalrolio.ecosystem.app.utils.popUpTo
import ru.jalrolio.ecosystem.feature.applications.detailed.presentation.ApplicationViewModel
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus

object ApplicationDetailsScreen : Screen {

    /**
     * The same key names the route parameter, the nav argument and the Bundle entry read in
     * Content, so all three stay in step only through this constant.
     */
    private const val applicationId = "applicationId"

    override val screenName: String = defaultScreenNameWithParams(applicationId)
    /**
     * IntType makes navigation store the id as an Int, which is what the getInt read in Content
     * expects.
     */
    override val navArgs: List<NamedNavArgument> =
        listOf(navArgument(applicationId) { type = NavType.IntType })

    override fun bottomMenuConfig(): BottomMenuConfig.Hidden = BottomMenuConfig.Hidden

    /**
     * Builds a concrete route for one application by passing its id as text in place of the
     * parameter declared in screenName.
     */
    fun screenName(applicationId: Int) = screenNameWithParams(applicationId.toString())

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        // With null args nothing is drawn at all; a Bundle without the key makes getInt return 0
        // rather than null, so that case still renders.
        args?.getInt(applicationId)?.let { applicationId ->
            val vm: ApplicationViewModel = viewModel(factory = viewModelFactory {
                initializer { AppComponent.factory.applicationsFactory.createApplicationViewModel(applicationId = applicationId) }
            })
            val context = LocalContext.current
            val state by vm.state.observeAsState()
            val isNotLead by vm.isNotLead.observeAsState()
            val isPartnerAuthorized by vm.isPartnerAuthorized.observeAsState()
            val currentStatus by vm.currentStatus.observeAsState()
            val menu by vm.menu.observeAsState()
            // Plain remember keeps the dialog flag and title across recomposition but not across
            // recreation of the screen.
            var isDialogShow by remember { mutableStateOf(false) }
            var dialogTitle by remember { mutableStateOf<String?>(null) }

            vm.actions.observeAsActions {
                when (it) {
                    is ApplicationViewModel.Action.ChangeStatus -> {
                        // The title is turned into text here with the current context because the
                        // dialog takes a plain String.
                        dialogTitle = it.title.toString(context)
                        isDialogShow = true
                    }

                    is ApplicationViewModel.Action.RouteToApplications -> {
                        // Uses the status sent with the action rather than the observed
                        // currentStatus, so the list opens on whatever status the view model
                        // chose.
                        navController.popUpTo(
                            ApplicationsScreen.screenName(it.status)
                        )
                    }
                }
            }

            // Replaces the default back step: system back leads to the list screen for the current
            // status, or NEW while the status is still null, the same target as the toolbar's back
            // arrow.
            BackHandler {
                navController.popUpTo(
                    ApplicationsScreen.screenName(currentStatus ?: ApplicationStatus.NEW)
                )
            }

            ScreenContent(
                toolbar = {
                    VekaToolbar(
                        menu = menu,
                        onBackClick = {
                            navController.popUpTo(
                                ApplicationsScreen.screenName(currentStatus ?: ApplicationStatus.NEW)
                            )
                        },
                        onMenuItemClick = navController::navigateFromMenu
                    )
                },
                content = {
                    ResourceContent(state = state, emptyDataConfig = null) { details ->
                        Column {
                            // The weight gives the details all height left over, so the action row
                            // stays pinned below them.
                            Box(Modifier.weight(1f)) {
                                DetailsApplicationContent(
                                    applicationInfo = details.toApplicationInfo(),
                                    comment = details.comment,
                                    construction = details,
                                    isPartnerAuthorized = isPartnerAuthorized
                                )
                            }
                            // Only a partner changes the status; a not-lead application has nothing left to do.
                            if (isPartnerAuthorized && !isNotLead) {
                                // Passes method references, so the buttons call the view model
                                // directly and the screen's only part in the not-lead flow is
                                // showing the dialog.
                                ApplicationStatusActions(
                                    currentStatus = currentStatus,
                                    changeStatusAction = vm::changeApplicationStatusAction,
                                    takeApplicationToWorkAction = vm::takeApplicationToWork
                                )
                            }
                        }
                    }
                }
            )

            // Only approve calls changeApplicationToNotLead(). Cancel and dismiss just hide the
            // dialog.
            if (isDialogShow) {
                // The trailing lambda also only hides the dialog, so dismissing it leaves the
                // status unchanged.
                VekaAlertDialog(
                    text = dialogTitle.orEmpty(),
                    negativeButtonText = stringResource(R.string.alert_cancel),
                    negativeButtonClick = { isDialogShow = false },
                    confirmButtonText = stringResource(R.string.alert_well),
                    onConfirm = {
                        isDialogShow = false
                        vm.changeApplicationToNotLead()
                    }
                ) { isDialogShow = false }
            }

        }
    }
}

/**
 * The partner's buttons under the details: a new application is taken to work, one in work can be
 * marked not a lead (after the confirmation dialog the view model asks for).
 */
@Composable
private fun ApplicationStatusActions(
    currentStatus: ApplicationStatus?,
    changeStatusAction: () -> Unit,
    takeApplicationToWorkAction: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.End
    ) {
        // Only two statuses get a button; any other value, null included, leaves the row empty.
        // For example IN_PROGRESS shows the outline button, whose click runs changeStatusAction,
        // and from this screen that leads to the confirmation dialog.
        when (currentStatus) {
            ApplicationStatus.NEW -> BlueFilledButton(
                text = stringResource(R.string.applications_buttons_takeInProgress),
                onClick = takeApplicationToWorkAction
            )
            ApplicationStatus.IN_PROGRESS -> BlueOutlineButton(
                text = stringResource(R.string.application_notLead),
                onClick = changeStatusAction
            )
            else -> Unit
        }
    }
}
