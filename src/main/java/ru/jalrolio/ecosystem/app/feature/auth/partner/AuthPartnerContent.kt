/*
 * Renders the partner login form as a stateless Compose screen. The caller owns the email and
 * password text, both error states and the loading flag, and every user action goes back out
 * through the callbacks. Inside an AuthCard the form stacks a back arrow beside a centered title,
 * the email field, the password field, a restore-password link and the login button. The preview
 * drives both fields with one produceState that starts with one error text and then replaces it
 * with another.
 */
package ru.jalrolio.ecosystem.app.feature.auth.partner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.auth.AuthCard
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.gray
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaPasswordTextField
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaTextField

/**
 * The errors arrive as State objects, so the text fields can observe changes themselves. Reading
 * emailError.value here also recomposes this function whenever the email error changes.
 */
@Composable
internal fun AuthPartnerContent(
    email: String,
    onEmailChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    emailError: State<StringDesc?>,
    passwordError: State<StringDesc?>,
    isLoading: Boolean,
    restorePasswordClick: () -> Unit,
    onBackClick: () -> Unit,
    signUpClick: () -> Unit
) {

    // Needed only to turn the email StringDesc into a plain String, because StringDesc resolves
    // its text against a Context.
    val context = LocalContext.current

    // The width comes from the current configuration, so rotating or resizing recomposes the card
    // with a new isSmallScreen value.
    AuthCard(isSmallScreen = LocalConfiguration.current.screenWidthDp < 1060) {
        // The title fills the whole width and centers its text, so it stays centered on the card
        // whether or not the arrow takes space at the start edge of the same Box.
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(top = 56.dp)
        ) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable(onClick = onBackClick),
                tint = gray
            )
            Text(
                text = stringResource(R.string.auth_login_for_partners),
                modifier = Modifier.fillMaxWidth()
                    .align(Alignment.Center),
                color = darkBlue,
                fontSize = 24.sp,
                fontFamily = VekaCera.fontFamily,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight(700),
            )
        }
        Spacer(Modifier.height(32.dp))
        // A null email error becomes an empty errorText through orEmpty. ImeAction.Next lets the
        // keyboard move focus on to the password field.
        VekaTextField(
            value = email,
            onValueChange = onEmailChange,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.auth_email),
            error = emailError,
            errorText = emailError.value?.toString(context).orEmpty(),
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next
            )
        )
        // The password field gets only the error state and no resolved text. ImeAction.Done marks
        // it as the last input of the form.
        VekaPasswordTextField(
            value = password,
            onValueChange = onPasswordChange,
            label = stringResource(R.string.auth_password),
            error = passwordError,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            )
        )
        // remember keeps one interaction source across recompositions, so a press in progress
        // keeps its ripple state when the screen redraws.
        val interactionSource = remember(::MutableInteractionSource)
        // The whole full-width row is clickable, not just the words. The ripple takes the theme's
        // secondary color, and the bottom padding keeps the link apart from the button.
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(bottom = 20.dp)
                .clickable(
                    onClick = restorePasswordClick,
                    indication = ripple(color = MaterialTheme.colors.secondary),
                    interactionSource = interactionSource
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // An explicit color parameter takes precedence over the color inside style, so
            // vekaBlue is set in both places and the style adds only the underline.
            Text(
                text = stringResource(R.string.auth_recover_password),
                color = vekaBlue,
                fontSize = 12.sp,
                fontFamily = VekaCera.fontFamily,
                modifier = Modifier.padding(top = 5.dp, bottom = 8.dp),
                style = TextStyle(
                    color = vekaBlue,
                    textDecoration = TextDecoration.Underline
                ),
            )
        }
        // Pressing this button calls signUpClick. While isLoading is true, the button shows the
        // caller's loading state.
        BlueFilledButton(
            text = stringResource(R.string.auth_log_in),
            onClick = signUpClick,
            modifier = Modifier.fillMaxWidth(),
            isLoading = isLoading,
        )
    }
}

@Preview
@Composable
internal fun AuthPartnerContentPreview() {
    val errorDesc = "Text error".desc()
    val context = LocalContext.current
    // The producer runs once after the first frame and swaps the initial "Text error" for another
    // message. The keys "this" and context restart it only if one of them changes.
    val textFieldPreview = produceState<StringDesc?>(initialValue = errorDesc, "this", context) {
        value = "it".desc()
    }
    // Sample text stands in for the email and password. Both fields share the same error state, so
    // they always show the same error.
    return AuthPartnerContent(
        email = "Электронная почта",
        onEmailChange = {},
        password = "Пароль",
        onPasswordChange = {},
        emailError = textFieldPreview,
        passwordError = textFieldPreview,
        isLoading = false,
        restorePasswordClick = {},
        onBackClick = {},
        signUpClick = {},
    )
}
