/*
 * Renders a stateless password-change form inside an AuthCard. The caller owns the three password
 * values, their error states and the loading flag, and gets each edit and the submit click back
 * through callbacks. The layout changes with screen height: taller screens show a tinted logo
 * above the fields, and smaller ones show a fixed spacer instead. A preview feeds one shared error
 * state to all three fields.
 */
package ru.jalrolio.ecosystem.app.feature.profile.password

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
fun ChangePasswordContent(
    oldPassword: String,
    onOldPasswordChange: (String) -> Unit,
    oldPasswordError: State<StringDesc?>,
    newPassword: String,
    onNewPasswordChange: (String) -> Unit,
    newPasswordError: State<StringDesc?>,
    repeatedPassword: String,
    onRepeatPasswordChange: (String) -> Unit,
    repeatPasswordError: State<StringDesc?>,
    isLoading: Boolean,
    onChangeClick: () -> Unit
) {
    // The result is read once and used both for the card's layout and for the logo branch below,
    // so the two always agree.
    val isSmallHeightScreen = isSmallScreen()

    AuthCard(
        isSmallScreen = isSmallHeightScreen,
    ) {
        // On small screens the logo and its 136 dp of vertical padding are dropped, and an 80 dp
        // spacer keeps the first field away from the card's top edge.
        if (!isSmallHeightScreen)
            Icon(
                painter = painterResource(R.drawable.ic_veka_auth_logo),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 56.dp, bottom = 80.dp)
                    .width(107.dp),
                tint = VekaBlue,
            )
        else
            Spacer(Modifier.height(80.dp))

        // Each error is passed to the field as a State object rather than its current value, so
        // reading it is left to the text field.
        VekaPasswordTextField(
            value = oldPassword,
            onValueChange = onOldPasswordChange,
            label = stringResource(R.string.profile_changePassword_oldPassword),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            error = oldPasswordError,
            modifier = Modifier.fillMaxWidth()
        )

        VekaPasswordTextField(
            value = newPassword,
            onValueChange = onNewPasswordChange,
            label = stringResource(R.string.profile_changePassword_newPassword),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            error = newPasswordError,
            modifier = Modifier.fillMaxWidth()
        )

        // This last field uses ImeAction.Done, while the two fields above use Next, marking it as
        // the end of the form on the keyboard.
        VekaPasswordTextField(
            value = repeatedPassword,
            onValueChange = onRepeatPasswordChange,
            label = stringResource(R.string.profile_changePassword_repeatPassword),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            error = repeatPasswordError,
            modifier = Modifier.fillMaxWidth()
        )

        // The loading flag and the click handler go to the button unchanged, and the 6 dp top
        // padding separates it from the last field.
        BlueFilledButton(
            text = stringResource(R.string.profile_changePassword_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp),
            isLoading = isLoading,
            onClick = onChangeClick
        )
    }
}

@Preview
@Composable
fun ChangePasswordContentPreview() {
    // One shared error state for all three fields
    val textFieldPreview = produceState(
        initialValue = "Text error".desc(),
        key1 = "this",
        key2 = LocalContext.current
    ) { this.value = "".desc() }

    // The callbacks ignore their input, so the empty fields never change in the preview.
    ChangePasswordContent(
        oldPassword = "",
        onOldPasswordChange = {},
        oldPasswordError = textFieldPreview,
        newPassword = "",
        onNewPasswordChange = {},
        newPasswordError = textFieldPreview,
        repeatedPassword = "",
        onRepeatPasswordChange = {},
        repeatPasswordError = textFieldPreview,
        isLoading = false,
        onChangeClick = {}
    )
}
