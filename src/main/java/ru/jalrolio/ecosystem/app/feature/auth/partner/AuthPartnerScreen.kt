/*
 * Shows the partner sign-in screen. It gets its view model from the app's dependency component,
 * draws AuthPartnerContent from the model's observable fields, and sends user clicks back to the
 * model. The model reports outcomes as actions handled here: an error opens a dialog, success goes
 * to the main screen, and password restore opens an external link. Dialog visibility and the last
 * error are local Compose state kept across recompositions by remember.
 */
package ru.jalrolio.ecosystem.app.feature.auth.partner

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.main.MainScreen
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.allScreens
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.ui.widget.dialog.ErrorStateAlertShow
import ru.jalrolio.ecosystem.app.utils.bind
import ru.jalrolio.ecosystem.app.utils.observeAsMutableState
import ru.jalrolio.ecosystem.feature.auth.presentation.AuthPartnerViewModel
import ru.jalrolio.ecosystem.library.utils.ErrorState

object AuthPartnerScreen : Screen {

    /**
     * The route name is computed from this object by defaultScreenName.
     */
    override val screenName: String = defaultScreenName(this)

    @Composable
    override fun Content(navController: NavController, bundle: Bundle?) {

        // The initializer runs only when no view model exists yet for this owner, so the component
        // is not asked for a new model on each recomposition.
        val model: AuthPartnerViewModel = viewModel(
            factory = viewModelFactory {
                initializer { AppComponent.factory.authFactory.createAuthPartnerViewModel() }
            }
        )
        val uriHandler = LocalUriHandler.current
        val context = LocalContext.current

        // The error is kept apart from the visibility flag, so hiding the dialog does not clear
        // the error it showed.
        var isErrorDialogShow by remember { mutableStateOf(false) }
        var error: ErrorState? by remember { mutableStateOf(null) }

        model.actions.bind {
            when (it) {
                is ru.jalrolio.ecosystem.feature.auth.presentation.AuthPartnerViewModel.Action.ShowErrorDialog -> {
                    error = it.error
                    isErrorDialogShow = true
                }
                // allScreens must contain a MainScreen, or the non-null assertion throws when this
                // action arrives.
                ru.jalrolio.ecosystem.feature.auth.presentation.AuthPartnerViewModel.Action.RouteToMainScreen -> navController.navigate(
                    allScreens.find { it is MainScreen }!!.screenName
                ) {
                    // Popping up to the main route with inclusive set removes any existing
                    // main-screen entry, so the back stack never holds two copies.
                    popUpTo(allScreens.find { it is MainScreen }!!.screenName) {
                        inclusive = true
                    }
                }
                is ru.jalrolio.ecosystem.feature.auth.presentation.AuthPartnerViewModel.Action.RouteToRestorePassword -> {
                    // The link is turned into a string with the Android context, then opened by
                    // the platform URI handler outside the app.
                    uriHandler.openUri(it.link.toString(context))
                }
            }
        }

        val isLoading by model.isLoading.observeAsState()
        // Each field gives a current value and a change callback, so typing in the content writes
        // back into the model's field.
        val (email, onEmailChange) = model.emailField
            .data.observeAsMutableState()
        val (password, onPasswordChange) = model.passwordField
            .data.observeAsMutableState()
        val emailError = model.emailField.error.observeAsState()
        val passwordError = model.passwordField.error.observeAsState()

        AuthPartnerContent(
            email = email,
            onEmailChange = onEmailChange,
            password = password,
            onPasswordChange = onPasswordChange,
            emailError = emailError,
            passwordError = passwordError,
            isLoading = isLoading,
            restorePasswordClick = model::routeToRestorePassword,
            onBackClick = navController::navigateUp,
            signUpClick = model::signIn,
        )

        // Both dismiss and confirm only hide the dialog, and the stored error stays until the next
        // ShowErrorDialog replaces it.
        if (isErrorDialogShow) {
            ErrorStateAlertShow(
                errorState = error,
                onDismiss = {
                    isErrorDialogShow = false
                },
                onConfirm = {
                    isErrorDialogShow = false
                }
            )
        }
    }

    /**
     * The bottom menu stays hidden while this screen is shown.
     */
    override fun bottomMenuConfig(): BottomMenuConfig = BottomMenuConfig.Hidden
}
