/*
 * Shows the password recovery screen by building the recovery view model through the app's auth
 * factory, turning its live data into Compose state and passing values and callbacks to
 * RecoveryPasswordContent. Error-dialog actions from the view model are copied into local
 * remembered state, which drives an ErrorStateAlertShow dialog until the user closes it. The
 * bottom menu stays hidden here.
 */
package ru.jalrolio.ecosystem.app.feature.auth.recoveryPassword

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.ui.widget.dialog.ErrorStateAlertShow
import ru.jalrolio.ecosystem.app.utils.bind
import ru.jalrolio.ecosystem.app.utils.observeAsMutableState
import ru.jalrolio.ecosystem.feature.auth.presentation.RecoveryPasswordViewModel
import ru.jalrolio.ecosystem.library.utils.ErrorState

object RecoveryPasswordScreen : Screen {
    override val screenName: String = defaultScreenName(this)

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        // The factory runs only when no instance exists yet for the current owner, so
        // recompositions reuse the same view model.
        val model: RecoveryPasswordViewModel = viewModel(
            factory = viewModelFactory { initializer { AppComponent.factory.authFactory.createRecoveryPasswordViewModel() } }
        )
        // Plain remember keeps these values across recompositions but not across recreation of the
        // activity.
        var isErrorDialogShow by remember { mutableStateOf(/* value = */ false) }
        var error by remember { mutableStateOf<ErrorState?>(value = null) }
        // Only ShowErrorDialog is handled; any other action kind passes through this block without
        // effect.
        model.action.bind { action ->
            if (action is RecoveryPasswordViewModel.Action.ShowErrorDialog) {
                error = action.error
                isErrorDialogShow = true
            }
        }

        // Destructuring yields the current email and a setter, so typing writes straight back into
        // the field's data.
        val (email, onEmailChange) = model.emailField.data.observeAsMutableState()
        val emailError = model.emailField.error.observeAsState()
        val isResendActive by model.isResendActive.observeAsState()
        val resendText by model.resendText.observeAsState()

        RecoveryPasswordContent(
            email = email,
            onEmailChange = onEmailChange,
            errorEmail = emailError,
            isResendActive = isResendActive,
            resendText = resendText.toString(context = LocalContext.current),
            onBackClick = navController::navigateUp,
            recoveryClick = model::sendRestoreLink
        )

        // Dismiss and confirm both just hide the dialog; the stored error stays until the next
        // action replaces it.
        if (isErrorDialogShow) {
            ErrorStateAlertShow(
                errorState = error,
                onDismiss = { isErrorDialogShow = false },
                onConfirm = { isErrorDialogShow = false }
            )
        }
    }

    override fun bottomMenuConfig(): BottomMenuConfig = BottomMenuConfig.Hidden
}
