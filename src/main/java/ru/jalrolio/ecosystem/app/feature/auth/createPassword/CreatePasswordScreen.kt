/*
 * Compose navigation screen where the user sets a new password, using a token read from the
 * navigation arguments. Content builds a view model with that token and binds its one-off actions
 * to local dialog flags. It renders a form whose two fields and their errors are read from and
 * written back to the view model. The flags drive three dialogs: an error alert, a success alert
 * that leads to the auth screen, and an outdated-link alert that also leads there. The back
 * handler reads the same outdated-link flag, so pressing back agrees with that dialog.
 */
package ru.jalrolio.ecosystem.app.feature.auth.createPassword

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.auth.user.AuthScreen
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.allScreens
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenNameWithParams
import ru.jalrolio.ecosystem.app.ui.widget.dialog.ErrorStateAlertShow
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.app.utils.bind
import ru.jalrolio.ecosystem.app.utils.observeAsMutableState
import ru.jalrolio.ecosystem.feature.auth.presentation.CreatePasswordViewModel
import ru.jalrolio.ecosystem.library.utils.ErrorState

object CreatePasswordScreen : Screen {
    /**
     * The route carries one string argument, named by tokenKey.
     */
    override val navArgs: List<NamedNavArgument> = listOf(
        navArgument(tokenKey) { type = NavType.StringType },
    )

    override val screenName: String =
        defaultScreenNameWithParams(CreatePasswordScreen, tokenKey)

    /**
     * Builds the same argument as navArgs, but with the given token as its default value, so a
     * route without the token resolves to it; createArguments("abc") yields a token argument that
     * defaults to "abc".
     */
    fun createArguments(token: String): List<NamedNavArgument> {
        return listOf(
            navArgument(tokenKey) {
                type = NavType.StringType
                defaultValue = token
            }
        )
    }

    /**
     * As a compile-time constant it is already set when navArgs and screenName, declared above,
     * are initialised.
     */
    const val tokenKey = "token"

    @Composable
    override fun Content(navController: NavController, bundle: Bundle?) {
        // A missing bundle or a missing key both give an empty string, which is still passed on to
        // the view model.
        val token = bundle?.getString(tokenKey).orEmpty()
        val createPasswordViewModel: CreatePasswordViewModel =
            viewModel(
                factory = viewModelFactory {
                    // viewModel() runs this initializer only when no instance exists for the
                    // current owner, so the token is read once and later recompositions reuse that
                    // instance.
                    initializer { AppComponent.factory.authFactory.createCreatePasswordViewModel(token) }
                }
            )
        val context = LocalContext.current
        val isErrorLinkShow = remember { mutableStateOf(false) }
        val errorLinkTitle = remember { mutableStateOf("") }
        val errorLinkSubtitle = remember { mutableStateOf("") }
        val isErrorDialogShow = remember { mutableStateOf(false) }
        val isSuccessDialogShow = remember { mutableStateOf(false) }
        val errorState = remember { mutableStateOf<ErrorState?>(null) }
        createPasswordViewModel.action.bind {
            when (it) {
                // Success opens an alert first; the move to the auth screen happens only when that
                // alert is confirmed.
                CreatePasswordViewModel.Action.RouteToAuth -> {
                    isSuccessDialogShow.value = true
                }
                is CreatePasswordViewModel.Action.ShowErrorDialog -> {
                    errorState.value = it.error
                    isErrorDialogShow.value = true
                }

                is CreatePasswordViewModel.Action.ShowOutdatedPasswordRecoveryLinkError -> {
                    // Title and subtitle are resolved to plain strings here, while the context is
                    // at hand, and kept in state for the dialog.
                    errorLinkTitle.value = it.title.toString(context)
                    errorLinkSubtitle.value = it.subtitle.toString(context)
                    isErrorLinkShow.value = true
                }
            }
        }

        // With the outdated link dialog shown, back leads to the auth screen
        BackHandler {
            if (isErrorLinkShow.value) {
                isErrorLinkShow.value = false
                // Needs an AuthScreen in allScreens; if there is none, the !! throws.
                navController.navigate(allScreens.firstOrNull { it is AuthScreen }!!.screenName)
            } else {
                navController.popBackStack()
            }
        }
        val isLoading = createPasswordViewModel.isLoading.observeAsState()
        // Each pair is the current text and a setter that writes the edit back to the view model's
        // field.
        val (newPassword, onNewPasswordChange) =
            createPasswordViewModel.passwordField.data.observeAsMutableState()
        val (repeatedNewPassword, onRepeatedNewPasswordChange) =
            createPasswordViewModel.repeatPasswordField.data.observeAsMutableState()
        // Unnamed arguments bind by position, so their order must match the parameter order of
        // CreatePasswordContent.
        CreatePasswordContent(
            password = newPassword,
            onNewPasswordChange,
            createPasswordViewModel.passwordField.error.observeAsState(),
            repeatedPassword = repeatedNewPassword,
            onRepeatedNewPasswordChange,
            createPasswordViewModel.repeatPasswordField.error.observeAsState(),
            isLoading.value,
            { createPasswordViewModel.createNewPassword() },
        )

        if (isErrorDialogShow.value) {
            // The lambdas are remembered, so the dialog gets the same instances on every
            // recomposition.
            val onDismiss = remember {
                {
                    isErrorDialogShow.value = false
                }
            }
            val onConfirm = remember {
                {
                    isErrorDialogShow.value = false
                }
            }
            ErrorStateAlertShow(
                errorState = errorState.value,
                onDismiss = onDismiss,
                onConfirm = onConfirm
            )
        }

        if (isSuccessDialogShow.value) {
            SuccessAlert(
                {
                    isSuccessDialogShow.value = false
                    // Popping up to this screen inclusively removes it from the back stack, so
                    // back on the auth screen does not return here.
                    navController.navigate(allScreens.firstOrNull { it is AuthScreen }!!.screenName) {
                        popUpTo(screenName) {
                            inclusive = true
                        }
                    }
                },
            )
        }

        if (isErrorLinkShow.value) {
            // Dismiss and confirm both clear the flag and go to the auth screen, so the dialog
            // closes only by leaving this screen.
            VekaAlertDialog(
                title = errorLinkTitle.value,
                text = errorLinkSubtitle.value,
                isEnabledDismissDialog = false,
                confirmButtonText = stringResource(id = R.string.alert_well_try),
                onDismiss = {
                    isErrorLinkShow.value = false
                    navController.navigate(allScreens.firstOrNull { it is AuthScreen }!!.screenName)
                },
                onConfirm = {
                    isErrorLinkShow.value = false
                    navController.navigate(allScreens.firstOrNull { it is AuthScreen }!!.screenName)
                },
            )
        }
    }

    /**
     * The bottom menu stays hidden while this screen is shown.
     */
    override fun bottomMenuConfig() =
        BottomMenuConfig.Hidden
}
