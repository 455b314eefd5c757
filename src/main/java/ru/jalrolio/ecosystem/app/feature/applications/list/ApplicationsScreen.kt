/*
 * Shows a list of applications filtered by a status that arrives as an integer route argument.
 * Content turns that argument back into an ApplicationStatus and gets an ApplicationsViewModel
 * built for it. It turns the view model's one-shot actions into navigation to the details or
 * create screens, and observes the menu, list state, auth status, refresh flag and take-to-work
 * flags. The system back button and the toolbar back button both pop to the profile screen. A
 * take-to-work error sets a local flag that keeps an error alert open until it is confirmed or
 * dismissed. The private applicationsContent passes the list state to a shared resource wrapper
 * and wires the list callbacks to the view model.
 */
package ru.jalrolio.ecosystem.app.feature.applications.list

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenNameWithParams
import ru.jalrolio.ecosystem.app.feature.navigation.screenNameWithParams
import ru.jalrolio.ecosystem.app.feature.applications.create.CreateApplicationScreen
import ru.jalrolio.ecosystem.app.feature.applications.details.ApplicationDetailsScreen
import ru.jalrolio.ecosystem.app.feature.profile.ProfileScreen
import ru.jalrolio.ecosystem.app.ui.ApplicationsResourceContent
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueOutlineButton
import ru.jalrolio.ecosystem.app.ui.widget.dialog.ErrorStateAlertShow
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.navigateFromMenu
import ru.jalrolio.ecosystem.app.utils.popUpTo
import ru.jalrolio.ecosystem.feature.applications.list.presentation.ApplicationsViewModel
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus
import ru.jalrolio.ecosystem.library.entities.applications.PaginationItems
import ru.jalrolio.ecosystem.library.utils.ErrorState

object ApplicationsScreen : Screen {

    /**
     * The registered route declares applicationsStatus as its parameter, and screenName(status)
     * builds the concrete route. applicationsStatus is a const val, so it is a compile-time
     * constant and can be used here even though it is declared further down.
     */
    override val screenName: String = defaultScreenNameWithParams(this, applicationsStatus)

    /**
     * The argument is an IntType because the status travels as its enum ordinal rather than its
     * name.
     */
    override val navArgs: List<NamedNavArgument> = listOf(
        navArgument(applicationsStatus) { type = NavType.IntType }
    )

    private const val applicationsStatus = "applicationsStatus"
    /**
     * Passes the ordinal, so the second ApplicationStatus entry becomes 1. Content indexes entries
     * by that same number, so reordering the enum changes which status a route opens.
     */
    fun screenName(status: ApplicationStatus) =
        screenNameWithParams(kClass = this, status.ordinal)

    override fun bottomMenuConfig(): BottomMenuConfig.Hidden =
        BottomMenuConfig.Hidden

    @Composable
    override fun Content(navController: NavController, bundle: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, and the elvis covers a null bundle. In both
        // cases the first ApplicationStatus entry is used.
        val currentStatus = ApplicationStatus.entries[bundle?.getInt(applicationsStatus) ?: 0]

        // The view model is created for the status passed in the navigation arguments
        val viewModelInitializer: CreationExtras.() -> ApplicationsViewModel = remember(currentStatus) {
            { AppComponent.factory.applicationsFactory.createApplicationsViewModel(currentStatus) }
        }
        // viewModel() without a key returns the instance already stored for the current owner. The
        // initializer only runs when no instance exists yet, so the status it captured is fixed
        // for that owner.
        val viewModel: ApplicationsViewModel = viewModel(
            initializer = viewModelInitializer
        )

        // Actions are one-shot events that are consumed as they arrive, so a navigation is not
        // replayed when the screen recomposes.
        viewModel.actions.observeAsActions { action ->
            when (action) {
                is ApplicationsViewModel.Action.RouteToApplication -> {
                    navController.navigate(
                        ApplicationDetailsScreen.screenName(
                            action.applicationId
                        )
                    )
                }

                // RouteToCreateApplication is an object, so it is matched by equality rather than
                // with is.
                ApplicationsViewModel.Action.RouteToCreateApplication -> {
                    navController.navigate(
                        CreateApplicationScreen.screenName
                    )
                }
            }
        }

        // The visibility flag is kept apart from the error state, so the alert can close while the
        // view model still holds the same error value.
        val takeInWorkMessageShow = remember { mutableStateOf(false) }

        val menu by viewModel.menu.observeAsState()
        val state by viewModel.state.observeAsState()
        val userAuthStatus by viewModel.userAuthorizationStatus.observeAsState()
        val currentDisplayApplicationStatus by viewModel.currentDisplayApplicationsStatus.observeAsState()
        val isRefreshing by viewModel.isRefreshing.collectAsState()
        val isTakeToWorkSending by viewModel.isTakeToWorkSending.observeAsState()

        val takeToWorkErrorState by viewModel.takeToWorkErrorState.observeAsState()
        // A failed take-to-work request opens the alert below.
        LaunchedEffect(takeToWorkErrorState) {
            // The effect is keyed on the error value and reruns only when that value changes. If
            // an equal error is reported again, the alert does not reopen after it has been
            // dismissed.
            if (takeToWorkErrorState != null) takeInWorkMessageShow.value = true
        }
        // Intercepts system back so it does the same thing as the toolbar back arrow instead of
        // the default single pop.
        BackHandler {
            navController.popUpTo(ProfileScreen.screenName)
        }

        ScreenContent(
            toolbar = {
                VekaToolbar(
                    menu = menu,
                    onBackClick = {
                        navController.popUpTo(
                            ProfileScreen.screenName
                        )
                    },
                    onMenuItemClick = navController::navigateFromMenu,
                    content = {
                        when (userAuthStatus) {
                            // Authorized partners get no create button, and every other auth
                            // status shows one.
                            UserAuthStatus.AUTHORIZED_PARTNER -> null
                            else -> BlueOutlineButton(
                                text = stringResource(R.string.applications_createButton),
                                onClick = viewModel::onCreateApplicationClick,
                                modifier = Modifier.height(48.dp),
                            )
                        }
                    }
                )
            },
            content = {
                applicationsContent(
                    userAuthStatus = userAuthStatus,
                    state = state,
                    viewModel = viewModel,
                    displayingStatus = currentDisplayApplicationStatus,
                    isRefreshing = isRefreshing,
                    isInWorkMessageSending = isTakeToWorkSending
                )
            }
        )

        // The alert is only composed while the flag is set. Clearing the flag from either callback
        // removes it on the next recomposition.
        if (takeInWorkMessageShow.value) {
            val errorState = takeToWorkErrorState
            // Both callbacks only clear the flag. Remembering them keeps the same lambda instances
            // across recompositions.
            val onPositiveAction: () -> Unit = remember(takeToWorkErrorState) {
                { takeInWorkMessageShow.value = false }
            }
            val onDismiss = remember {
                { takeInWorkMessageShow.value = false }
            }
            ErrorStateAlertShow(
                errorState = errorState,
                onConfirm = onPositiveAction,
                onDismiss = onDismiss
            )
        }
    }

}

/**
 * The list's states on the screen: a partner's list keeps its tabs while it loads (the table shows a
 * loader), a user's list shows the loader; an empty list shows the empty state with the tabs.
 */
@Composable
private fun applicationsContent(
    userAuthStatus: UserAuthStatus,
    state: ResourceState<List<PaginationItems>, ErrorState>,
    viewModel: ApplicationsViewModel,
    displayingStatus: ApplicationStatus?,
    isRefreshing: Boolean,
    isInWorkMessageSending: Boolean,
) {
    // isB2BUser is true only for an authorized partner. Inside the content branch, a null list
    // means loading: ApplicationsContent gets isLoading set to true together with an empty list
    // from orEmpty.
    ApplicationsResourceContent(
        isB2BUser = userAuthStatus == UserAuthStatus.AUTHORIZED_PARTNER,
        state = state,
        empty = { ApplicationEmptyContent(userAuthStatus, displayingStatus, viewModel::changeStatus) },
    ) { applications ->
        ApplicationsContent(
            userAuthStatus = userAuthStatus,
            applicationsStatus = displayingStatus,
            isLoading = applications == null,
            applications = applications.orEmpty(),
            isRefreshing = isRefreshing,
            isTakeToWorkSending = isInWorkMessageSending,
            onChangeApplicationsStatus = viewModel::changeStatus,
            onApplicationClick = viewModel::onShowApplicationClick,
            onTakeToWorkClick = viewModel::takeApplicationToWork,
            onReachEndOfList = viewModel::onReachEndOfList,
            onPullRefresh = viewModel::onPullRefresh,
        )
    }
}
