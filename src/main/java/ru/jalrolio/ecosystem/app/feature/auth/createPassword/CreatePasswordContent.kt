/*
 * Lays out a stateless screen for setting a new password: two password fields and a submit button
 * inside AuthCard. The caller supplies all values, error states and callbacks. The layout depends
 * on isSmallScreen: larger screens show a tinted logo with wide padding, and small screens get a
 * plain spacer instead. Error messages arrive as State objects and are passed straight to each
 * field. A preview renders the screen with empty inputs and one error state shared by both fields.
 */
package ru.jalrolio.ecosystem.app.feature.auth.createPassword

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.auth.AuthCard
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaPasswordTextField
import ru.jalrolio.ecosystem.app.utils.isSmallScreen

@Composable
fun CreatePasswordContent(
    password: String,
    onPasswordChange: (String) -> Unit,
    passwordError: State<StringDesc?>,
    repeatedPassword: String,
    onRepeatPasswordChange: (String) -> Unit,
    repeatPasswordError: State<StringDesc?>,
    isLoading: Boolean,
    onRecoveryClick: () -> Unit,
) {
    // Read once so that AuthCard and the logo branch below always agree on the same screen size.
    val isSmallScreen = isSmallScreen()

    AuthCard(isSmallScreen = isSmallScreen) {
        if (!isSmallScreen) {
            Icon(
                painter = painterResource(R.drawable.ic_veka_auth_logo),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 56.dp, bottom = 80.dp)
                    .width(107.dp),
                tint = VekaBlue,
            )
        } else {
            // On small screens this fixed 80dp gap takes the logo's place. It is shorter than the
            // 56dp top padding, 80dp bottom padding and icon height it replaces.
            Spacer(modifier = Modifier.height(80.dp))
        }
        VekaPasswordTextField(
            value = password,
            onValueChange = onPasswordChange,
            label = stringResource(R.string.auth_recoverPassword_newPassword),
            error = passwordError,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
        )
        // Uses ImeAction.Done where the first field uses Next. No keyboard action callback is
        // passed here, so submission goes through the button below.
        VekaPasswordTextField(
            value = repeatedPassword,
            onValueChange = onRepeatPasswordChange,
            label = stringResource(R.string.auth_repeat_password),
            error = repeatPasswordError,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
        )
        Spacer(modifier = Modifier.height(5.dp))
        // isLoading and onRecoveryClick are forwarded unchanged, so the caller decides when the
        // button is busy and what pressing it does.
        BlueFilledButton(
            text = stringResource(R.string.auth_recoverPassword_changePassword),
            modifier = Modifier.fillMaxWidth(),
            isLoading = isLoading,
            onClick = onRecoveryClick
        )
    }
}

@Preview
@Composable
fun CreatePasswordContentPreview() {
    val error = "Text error".desc()
    // The same state is shared by both fields in the preview
    val textFieldPreview = produceState(initialValue = error, "this", LocalContext.current) {
        value = "".desc()
    }

    CreatePasswordContent(
        password = "",
        onPasswordChange = {},
        passwordError = textFieldPreview,
        repeatedPassword = "",
        onRepeatPasswordChange = {},
        repeatPasswordError = textFieldPreview,
        isLoading = false,
        onRecoveryClick = {}
    )
}
