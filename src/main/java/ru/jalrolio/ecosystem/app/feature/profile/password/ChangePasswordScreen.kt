/*
 * Shows the password change form and connects it to a ChangePasswordViewModel built by the app's
 * dependency component. Each of the three password fields is read from the view model as a value,
 * a change callback and an error, and passed to ChangePasswordContent with the loading flag.
 * Pressing the change button calls the view model, and its result arrives later as an action that
 * opens either an error dialog or a success dialog. Confirming the success dialog leaves the
 * screen.
 */
package ru.jalrolio.ecosystem.app.feature.profile.password

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.widget.dialog.ErrorStateAlertShow
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.bind
import ru.jalrolio.ecosystem.app.utils.observeAsMutableState
import ru.jalrolio.ecosystem.feature.profile.presentation.ChangePasswordViewModel
import ru.jalrolio.ecosystem.library.utils.ErrorState

/**
 * As an object, one instance serves every visit to this screen, so per-visit state lives in
 * compose state and the view model instead.
 */
object ChangePasswordScreen: Screen {

    override val screenName: String = defaultScreenName()

    override fun bottomMenuConfig(): BottomMenuConfig = BottomMenuConfig.Hidden

    @Composable
    override fun Content(navController: NavController, bundle: Bundle?) {

        // The initializer runs only when the ViewModelStoreOwner has no ChangePasswordViewModel
        // yet, so recompositions and configuration changes reuse the same instance and the field
        // contents it holds.
        val model: ChangePasswordViewModel = viewModel(factory = viewModelFactory {
            initializer { AppComponent.factory.profileFactory.createChangePasswordViewModel() }
        })

        // rememberSaveable keeps the success dialog flag across configuration changes, so that
        // dialog stays open after recreation. The error flag lives only as long as its error.
        var isErrorDialogShow by remember { mutableStateOf(false) }
        var isSuccessDialogShow by rememberSaveable { mutableStateOf(false) }

        // The error is stored apart from its flag, and closing the dialog clears only the flag, so
        // the last error stays here until the next ShowErrorDialog replaces it.
        var error: ErrorState? by remember { mutableStateOf<ErrorState?>(null) }
        // Results of changePassword come back only through this action stream, and because this
        // when has no else branch, any other action is ignored.
        model.action.bind { action ->
            when {
                // ShowSuccessDialog is matched by equality, while ShowErrorDialog is matched by
                // type because it carries its own ErrorState.
                action == ChangePasswordViewModel.Action.ShowSuccessDialog -> isSuccessDialogShow = true
                action is ChangePasswordViewModel.Action.ShowErrorDialog -> {
                    error = action.error
                    isErrorDialogShow = true
                }
            }
        }

        val isLoading = model.isLoading.observeAsState()

        // The destructured pair gives the field's current value and the callback used as its
        // change handler; the error is observed on its own so messages update separately from the
        // text.
        val (oldPassword, onOldPasswordChange) = model.oldPasswordField.data.observeAsMutableState()
        val oldPasswordError = model.oldPasswordField.error.observeAsState()

        val (newPassword, onNewPasswordChange) = model.newPasswordField.data.observeAsMutableState()
        val newPasswordError = model.newPasswordField.error.observeAsState()

        val (repeatedPassword, onRepeatPasswordChange) = model.repeatPasswordField.data.observeAsMutableState()
        val repeatPasswordError = model.repeatPasswordField.error.observeAsState()

        // onChangeClick hands over model::changePassword directly, so the content only starts the
        // request and never sees its outcome.
        ScreenContent(
            toolbar = { VekaToolbar(
                title = stringResource(R.string.profile_changePassword_title),
                onBackClick = { navController.navigateUp() }) },
            content = {
                ChangePasswordContent(
                    oldPassword = oldPassword,
                    onOldPasswordChange = onOldPasswordChange,
                    oldPasswordError = oldPasswordError,
                    newPassword = newPassword,
                    onNewPasswordChange = onNewPasswordChange,
                    newPasswordError = newPasswordError,
                    repeatedPassword = repeatedPassword,
                    onRepeatPasswordChange = onRepeatPasswordChange,
                    repeatPasswordError = repeatPasswordError,
                    isLoading = isLoading.value,
                    onChangeClick = model::changePassword
                )
            }
        )

        if (isErrorDialogShow) {
            // Dismissing and confirming both just hide the dialog, so nothing is retried and the
            // form keeps its input.
            ErrorStateAlertShow(
                errorState = error,
                onDismiss = { isErrorDialogShow = false },
                onConfirm = { isErrorDialogShow = false })
        }

        if (isSuccessDialogShow) {
            // The success dialog can only be closed through its button, which also leaves the screen
            VekaAlertDialog(
                title = stringResource(R.string.profile_changePassword_success_title),
                isEnabledDismissDialog = false,
                confirmButtonText = stringResource(R.string.profile_changePassword_success_button),
                onConfirm = { isSuccessDialogShow = false; navController.navigateUp() },
                onDismiss = {}
            )
        }
    }

}
