/*
 * Shows a full-width modal that asks the user to re-enter email and password before the view model
 * runs the account deletion call. ConfirmAccountDialog owns all state: it builds the view model
 * through the app component factory, turns its LiveData fields into Compose state, and reacts to
 * its one-shot actions by raising an error alert or calling the success callback.
 * ConfirmAccountContent holds no state and only draws the card, fields and button from the values
 * it is given. Both close paths clear the view model before the caller's close callback runs.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import dev.icerock.moko.resources.desc.StringDesc

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.auth.ConfirmAccountDialogCard
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.dialog.ErrorStateAlertShow
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaPasswordTextField
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaTextField
import ru.jalrolio.ecosystem.app.utils.bind
import ru.jalrolio.ecosystem.app.utils.isKeyboardOpened
import ru.jalrolio.ecosystem.app.utils.observeAsMutableState
import ru.jalrolio.ecosystem.feature.profile.presentation.ConfirmAccountViewModel
import ru.jalrolio.ecosystem.library.utils.ErrorState

@Composable
fun ConfirmAccountDialog(
    dialogClose: () -> Unit,
    dialogSuccessful: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // The dismiss lambdas below capture the value read in this composition, not a live reading
    // taken when they run.
    val keyboardOpened = isKeyboardOpened()
    // While the keyboard is open, a dismiss only drops the focus and keeps the dialog
    val dismissDialog = {
        if (!keyboardOpened) {
            dialogClose()
        }
        focusManager.clearFocus()
    }

    // The alert flag and its error live in the composable, not the view model, so they reset if
    // this composable leaves the composition.
    var showErrorDialog = remember { mutableStateOf(false) }
    var errorState = remember { mutableStateOf<ErrorState?>(null) }

    // viewModel() hands back the same instance for the owning store across recompositions, so the
    // factory method runs only when no instance exists yet.
    val viewModel: ConfirmAccountViewModel = viewModel(factory = viewModelFactory {
        initializer { AppComponent.factory.profileFactory.createConfirmAccountViewModel() }
    })
    val isLoading = viewModel.isLoading.observeAsState()
    // Each pair gives the field's current text and a change callback that is passed straight to
    // the matching text field.
    val (email, onEmailChange) = viewModel.emailField.data.observeAsMutableState()
    val (password, onPasswordChange) = viewModel.passwordField.data.observeAsMutableState()
    val emailFieldError = viewModel.emailField.error.observeAsState()
    val passwordFieldError = viewModel.passwordField.error.observeAsState()

    // Actions are one-shot events; the result of deleteB2BAccount arrives here, not as a return
    // value.
    viewModel.actions.bind { action ->
        when (action) {
            is ConfirmAccountViewModel.Action.ShowErrorDialog -> {
                // The error is stored before the flag is raised so the alert already has its error
                // when it first composes.
                errorState.value = action.error
                showErrorDialog.value = true
            }
            ConfirmAccountViewModel.Action.ConfirmAccountSuccessful -> {
                dialogSuccessful()
            }
        }
    }

    if (showErrorDialog.value) {
        ErrorStateAlertShow(
            errorState.value,
            remember {
                {
                    showErrorDialog.value = false
                    // Retry hides the alert and then runs the error's reload hook; a null error or
                    // a null hook just hides it.
                    errorState.value?.onReload?.invoke()
                }
            },
            remember {
                {
                    // Dismissing keeps the old error in place; the next ShowErrorDialog action
                    // overwrites it.
                    showErrorDialog.value = false
                }
            }
        )
    }

    // The dialog can close from two paths. Both clear the view model when they close, but only
    // this dismiss request is held back while the keyboard is open.
    Dialog(
        onDismissRequest = {
            if (!keyboardOpened) {
                viewModel.clear()
            }
            dismissDialog()
        },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // The close icon path clears and closes even while the keyboard is open, unlike the
        // platform dismiss.
        ConfirmAccountContent(
            email = email,
            onEmailChange = onEmailChange,
            password = password,
            onPasswordChange = onPasswordChange,
            emailError = emailFieldError,
            passwordError = passwordFieldError,
            isLoading = isLoading.value,
            dialogClose = {
                viewModel.clear()
                dialogClose()
            },
            onButtonClick = { viewModel.deleteB2BAccount() }
        )
    }
}

@Composable
fun ConfirmAccountContent(
    email: String,
    onEmailChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    emailError: State<StringDesc?>,
    passwordError: State<StringDesc?>,
    isLoading: Boolean,
    dialogClose: () -> Unit,
    onButtonClick: () -> Unit,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Screens narrower than 1060 dp get the small card, so a 411 dp phone is small and a 1280 dp
    // tablet in landscape is not.
    val isPhone = configuration.screenWidthDp < 1060

    ConfirmAccountDialogCard(
        isSmallScreen = isPhone,
        isCloseIconVisible = true,
        onCloseIconClick = dialogClose,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 35.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                text = stringResource(R.string.confirmAccount_confirm),
                color = vekaBlue,
                fontSize = 24.sp,
                fontWeight = FontWeight.W700,
                fontFamily = VekaCera.fontFamily,
                textAlign = TextAlign.Center,
            )
        }

        Spacer(modifier = Modifier.height(32.dp))

        // Email errors are resolved to text here with the current context; a null error gives an
        // empty string.
        VekaTextField(
            value = email,
            onValueChange = onEmailChange,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.auth_email),
            error = emailError,
            errorText = emailError.value?.toString(context) ?: "",
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next
            )
        )

        // The password field gets only the error state and no resolved error text.
        VekaPasswordTextField(
            value = password,
            onValueChange = onPasswordChange,
            label = stringResource(R.string.auth_password),
            error = passwordError,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The button shows the loading flag from the view model while the deletion request is
        // running.
        BlueFilledButton(
            text = stringResource(R.string.confirmAccount_send),
            modifier = Modifier.fillMaxWidth(),
            isLoading = isLoading,
            onClick = { onButtonClick() }
        )

        Spacer(modifier = Modifier.height(25.dp))
    }
}
