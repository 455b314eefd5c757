/*
 * Turns each ProfileViewModel.Action into a UI side effect. Depending on the action it calls
 * navController, opens a URI through uriHandler, starts a location request through
 * context.getCurrentCity, or sets one of the caller's MutableState flags, which the caller reads
 * to show dialogs and alerts. The handler only writes these states. The one exception is
 * isSettingsViewed, which it reads and forwards to the location request. The listener that
 * receives the city and the setter for the settings flag come from the sibling remember helpers.
 * Both are built before the handler, so its lambda can capture them.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavController
import ru.jalrolio.ecosystem.app.feature.applications.create.CreateApplicationScreen
import ru.jalrolio.ecosystem.app.feature.applications.list.ApplicationsScreen
import ru.jalrolio.ecosystem.app.feature.auth.partner.AuthPartnerScreen
import ru.jalrolio.ecosystem.app.feature.auth.user.AuthScreen
import ru.jalrolio.ecosystem.app.feature.auth.user.AuthType
import ru.jalrolio.ecosystem.app.feature.calculator.constructionList.ConstructionListScreen
import ru.jalrolio.ecosystem.app.feature.main.MainScreen
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.feature.profile.contacts.ContactsScreen
import ru.jalrolio.ecosystem.app.feature.profile.dealers.DealersScreen
import ru.jalrolio.ecosystem.app.feature.profile.education.EducationScreen
import ru.jalrolio.ecosystem.app.feature.profile.password.ChangePasswordScreen
import ru.jalrolio.ecosystem.app.feature.profile.service.WindowServiceScreen
import ru.jalrolio.ecosystem.app.utils.getCurrentCity
import ru.jalrolio.ecosystem.app.utils.popUpTo
import ru.jalrolio.ecosystem.feature.profile.presentation.ProfileViewModel
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus
import ru.jalrolio.ecosystem.library.utils.ErrorState

/**
 * remember has no keys, so the lambda is built once, on first composition. It keeps the
 * navController, context, uriHandler and helper lambdas from that moment. The MutableState holders
 * are captured by reference, so later reads and writes of their values still reach the caller's
 * current state.
 */
@Composable
internal fun rememberActionHandler(
    navController: NavController,
    isLocationLoading: MutableState<Boolean>,
    isSettingsViewed: MutableState<Boolean>,
    cityState: MutableState<String>,
    isDeleteDialogShow: MutableState<Boolean>,
    isDeniedAlwaysDialogShow: MutableState<Boolean>,
    isErrorDialogShow: MutableState<Boolean>,
    isLogOutDialogShow: MutableState<Boolean>,
    isSuccessDeleteDialogShow: MutableState<Boolean>,
    errorState: MutableState<ErrorState?>,
    isStateErrorShow: MutableState<Boolean>,
    uriHandler: UriHandler = LocalUriHandler.current,
    context: Context = LocalContext.current
): (ProfileViewModel.Action) -> Unit {
    val setSettingsViewed = rememberSetSettingsViewed(isSettingsViewed)
    val onCityReceivedListener = rememberOnCityReceivedListener(isLocationLoading, cityState)

    return remember {
        {
            when (it) {
                ProfileViewModel.Action.RequestLocation -> {
                    // This is set before the request so the loading indicator shows at once. Only
                    // onCityReceivedListener sets it back to false.
                    isLocationLoading.value = true
                    // isSettingsViewed.value is read at each request, not when the lambda was
                    // built. A true written by setSettingsViewed during an earlier request is
                    // therefore passed to later ones.
                    context.getCurrentCity(isSettingsViewed.value, setSettingsViewed, onCityReceivedListener)
                }

                ProfileViewModel.Action.RouteToApplications -> {
                    // The applications list opens filtered to ApplicationStatus.NEW.
                    navController.navigate(ApplicationsScreen.screenName(ApplicationStatus.NEW))
                }

                ProfileViewModel.Action.RouteToContact -> {
                    navController.navigate(ContactsScreen.defaultScreenName())
                }

                ProfileViewModel.Action.RouteToCreateNewPassword -> {
                    navController.navigate(ChangePasswordScreen.screenName)
                }

                ProfileViewModel.Action.RouteToDealers -> {
                    navController.navigate(DealersScreen.defaultScreenName())
                }

                ProfileViewModel.Action.RouteToPartnerSingIn -> {
                    navController.navigate(AuthPartnerScreen.defaultScreenName())
                }

                ProfileViewModel.Action.RouteToSingIn -> {
                    // Both sign-in and sign-up open the auth screen with its menu (back button) shown.
                    navController.navigate(AuthScreen.screenNameWithParams(AuthType.SIGN_IN, isMenuShow = true))
                }

                ProfileViewModel.Action.RouteToSingUp -> {
                    navController.navigate(AuthScreen.screenNameWithParams(AuthType.SIGN_UP, isMenuShow = true))
                }

                ProfileViewModel.Action.RouteToWindowService -> {
                    navController.navigate(WindowServiceScreen.defaultScreenName())
                }

                ProfileViewModel.Action.RouteToWindows -> {
                    navController.navigate(ConstructionListScreen.defaultScreenName())
                }

                ProfileViewModel.Action.ShowDeleteAccountDialog -> {
                    // Dialog branches only raise their flag. Showing and dismissing the dialogs is
                    // left to whoever reads these states.
                    isDeleteDialogShow.value = true
                }

                ProfileViewModel.Action.ShowDeniedAlwaysDialog -> {
                    isDeniedAlwaysDialogShow.value = true
                }

                is ProfileViewModel.Action.ShowErrorDialog -> {
                    // Only the flag is set here. Nothing carried by ShowErrorDialog is stored,
                    // unlike ShowErrorAlert below.
                    isErrorDialogShow.value = true
                }

                ProfileViewModel.Action.ShowLogOutDialog -> {
                    isLogOutDialogShow.value = true
                }

                ProfileViewModel.Action.ShowSuccessfulDeleteAccountDialog -> {
                    isSuccessDeleteDialogShow.value = true
                }

                is ProfileViewModel.Action.ShowErrorAlert -> {
                    // The error is stored before the flag is raised, so errorState is already
                    // filled in when the alert reads it.
                    errorState.value = it.error
                    isStateErrorShow.value = true
                }

                ProfileViewModel.Action.RouteToEducation -> {
                    navController.navigate(EducationScreen.defaultScreenName())
                }

                is ProfileViewModel.Action.RouteToMarket -> {
                    // link is turned into a string with the context and opened as an external URI,
                    // not as a navigation route.
                    uriHandler.openUri(it.link.toString(context))
                }

                ProfileViewModel.Action.RouteToMain -> {
                    // This branch uses the app's popUpTo extension on the main screen's route
                    // instead of navigate, unlike the other navigation branches.
                    navController.popUpTo(MainScreen.defaultScreenName())
                }

                ProfileViewModel.Action.RouteToCalculator -> {
                    // RouteToWindows and RouteToCalculator both open the construction list.
                    navController.navigate(ConstructionListScreen.defaultScreenName())
                }

                ProfileViewModel.Action.RouteToNewApplication -> {
                    navController.navigate(CreateApplicationScreen.defaultScreenName())
                }
            }
        }
    }
}
