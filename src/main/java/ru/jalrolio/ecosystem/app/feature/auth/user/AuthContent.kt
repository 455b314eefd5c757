/*
 * Draws the user sign-in and sign-up form in Jetpack Compose as a stateless screen: field values,
 * error states, the loading flag and every action come from the caller, and edits and clicks go
 * back out through callbacks. AuthContent stacks a logo, a two-tab switch made of AuthButton, the
 * email and password fields, and then either SignInAccountBox or NewAccountBox depending on
 * selectedAuthType. A tap on either tab calls changeAuthType first and clearData second. The only
 * state held here is local UI state: the password visibility toggles and the terms checkbox that
 * enables account creation.
 */
package ru.jalrolio.ecosystem.app.feature.auth.user

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.icerock.moko.resources.desc.RawStringDesc
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.auth.AuthCard
import ru.jalrolio.ecosystem.app.feature.catalog.CheckboxLabel
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.BorderColor
import ru.jalrolio.ecosystem.app.ui.theme.PrimaryTextColor
import ru.jalrolio.ecosystem.app.ui.theme.SubtextColor
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.checkbox.VekaBlueCheckbox
import ru.jalrolio.ecosystem.app.ui.widget.textfield.PasswordTransformation
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaTextField
import ru.jalrolio.ecosystem.app.utils.isSmallScreen
import ru.jalrolio.ecosystem.library.entities.common.Policy

@Composable
fun AuthContent(
    selectedAuthType: AuthType,
    changeAuthType: (AuthType) -> Unit,
    email: String,
    onEmailChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    repeatPassword: String,
    onRepeatPasswordChange: (String) -> Unit,
    emailError: State<StringDesc?>,
    passwordError: State<StringDesc?>,
    repeatPasswordError: State<StringDesc?>,
    policy: Policy?,
    isLoading: Boolean,
    isShowMenu: Boolean,
    onCloseIconClick: () -> Unit,
    clearData: () -> Unit,
    signInClick: () -> Unit,
    signUpClick: () -> Unit,
    routeToSignInForPartner: () -> Unit,
    routeToRestorePassword: () -> Unit
) {
    // Used to turn the StringDesc error values into display text via toString(context).
    val context = LocalContext.current
    // Only AuthCard gets this cached value; the logo padding below calls isSmallScreen() again.
    val isSmallDevice = isSmallScreen()
    // Starts true, so the password is masked on first show; remember keeps the toggle across
    // recompositions. This flag drives only the main password field, because the repeat field in
    // NewAccountBox keeps its own.
    val isPasswordTransform: MutableState<Boolean> = remember { mutableStateOf(true) }
    // The close icon (go on without an account) shows only when the menu is hidden.
    AuthCard(
        isSmallScreen = isSmallDevice,
        isCloseIconVisible = !isShowMenu,
        onCloseIconClick = onCloseIconClick
    ) {
        // Vertical spacing around the logo is 56dp above and 80dp below on normal screens, and
        // 36dp on both sides on small ones.
        Icon(
            modifier = Modifier
                .padding(
                    top = if (isSmallScreen().not()) 56.dp else 36.dp,
                    bottom = if (isSmallScreen().not()) 80.dp else 36.dp,
                )
                .width(107.dp),
            painter = painterResource(R.drawable.ic_veka_auth_logo),
            contentDescription = null,
            tint = VekaBlue
        )
        // The row is fixed at 348dp and both tabs have weight 1f, so each tab gets 174dp whatever
        // its label length.
        Row(Modifier.width(348.dp), Arrangement.Start, Alignment.Top) {
            // clearData runs on every tap, even a tap on the tab that is already selected.
            AuthButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.auth_login_to_account),
                isSelected = selectedAuthType == AuthType.SIGN_IN,
                onClick = {
                    changeAuthType(AuthType.SIGN_IN)
                    clearData()
                },
            )
            AuthButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.auth_new_account),
                isSelected = selectedAuthType == AuthType.SIGN_UP,
                onClick = {
                    changeAuthType(AuthType.SIGN_UP)
                    clearData()
                }
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        // On the sign-in tab the error state is replaced by null and the error text by "", so a
        // message held in emailError stays hidden until the user switches to sign-up.
        VekaTextField(
            value = email,
            onValueChange = onEmailChange,
            modifier = Modifier.fillMaxWidth(),
            error = if (selectedAuthType == AuthType.SIGN_UP) emailError else null,
            label = stringResource(R.string.auth_email),
            errorText = if ((selectedAuthType == AuthType.SIGN_UP)) emailError.value?.toString(context) ?: "" else "",
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        )
        // The IME action is Next on sign-up because the repeat-password field follows, and Done on
        // sign-in where this is the last field.
        VekaTextField(
            value = password,
            onValueChange = onPasswordChange,
            modifier = Modifier.fillMaxWidth(),
            error = if (selectedAuthType == AuthType.SIGN_UP) passwordError else null,
            label = stringResource(R.string.auth_password),
            errorText = if ((selectedAuthType == AuthType.SIGN_UP)) passwordError.value?.toString(context) ?: "" else "",
            singleLine = true,
            trailingIcon = {
                IconButton(onClick = {
                    isPasswordTransform.value = !isPasswordTransform.value
                }) {
                    // The open-eye icon is shown while the text is masked, and the crossed eye
                    // while it is visible.
                    Icon(painter = painterResource(if (isPasswordTransform.value) R.drawable.ic_eye else R.drawable.ic_eye_off), contentDescription = null)
                }
            },
            visualTransformation = if (isPasswordTransform.value) PasswordTransformation else VisualTransformation.None,
            keyboardOptions = KeyboardOptions(imeAction = if(selectedAuthType == AuthType.SIGN_UP) ImeAction.Next else ImeAction.Done),
        )
        // Any AuthType value other than the two handled here renders no action block, so only the
        // bottom spacer follows the password field.
        when (selectedAuthType) {
            AuthType.SIGN_UP -> {
                // Only the repeat-password error is passed down; the email and password errors are
                // already applied to the fields above.
                NewAccountBox(
                    policy = policy,
                    repeatedPassword = repeatPassword,
                    repeatPasswordChange = onRepeatPasswordChange,
                    isLoading = isLoading,
                    createAccountClick = signUpClick,
                    repeatPasswordError = repeatPasswordError
                )
            }

            AuthType.SIGN_IN -> {
                SignInAccountBox(
                    isLoading = isLoading,
                    routeToSignInForPartner = routeToSignInForPartner,
                    routeToRestoreClick = routeToRestorePassword,
                    signInClick = signInClick
                )
            }

            else -> {

            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * A tab of the segmented switch. Its text color and fill color both animate when isSelected
 * changes.
 */
@Composable
private fun AuthButton(
    modifier: Modifier,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Despite its name, this value is used as the button background: BorderColor when selected and
    // white otherwise, so the selected tab reads as filled.
    val borderColor by animateColorAsState(
        if (isSelected) BorderColor else Color.White
    )
    val fontColor by animateColorAsState(
        if (isSelected) PrimaryTextColor else SubtextColor
    )

    // The border is always BorderColor whatever the selection, and RectangleShape lets the two
    // weighted tabs meet as one continuous bar.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RectangleShape,
        border = BorderStroke(1.dp, BorderColor),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = fontColor,
            backgroundColor = borderColor
        ),
        contentPadding = PaddingValues(16.dp)
    ) {
        Text(
            fontSize = 16.sp,
            fontFamily = VekaCera.fontFamily,
            fontWeight = FontWeight.Normal,
            text = text
        )
    }
}


/**
 * The sign-in tab's actions: two underlined text links, then the sign-in button, which shows its
 * loading state from isLoading.
 */
@Composable
private fun SignInAccountBox(
    isLoading: Boolean,
    routeToSignInForPartner: () -> Unit,
    routeToRestoreClick: () -> Unit,
    signInClick: () -> Unit,
) {

    Column(
        Modifier.fillMaxWidth(),
        Arrangement.Top,
        Alignment.Start
    ) {

        // Each link remembers its own interaction source, so the ripple of one link does not play
        // on the other and survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        // Password recovery link
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(
                        color = MaterialTheme.colors.secondary
                    ),
                    onClick = routeToRestoreClick
                ),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The 5dp top and 8dp bottom padding widen the tap target around the small 12sp text
            // inside the clickable Box.
            Text(
                modifier = Modifier
                    .padding(bottom = 8.dp, top = 5.dp),
                color = VekaBlue,
                fontSize = 12.sp,
                fontFamily = VekaCera.fontFamily,
                text = stringResource(R.string.auth_recover_password),
                style = TextStyle(
                    color = VekaBlue,
                    textDecoration = TextDecoration.Underline
                )
            )
        }
        // A separate source from the recovery link, for the same reason.
        val partnerInteractionSource = remember { MutableInteractionSource() }
        // Partner sign-in link
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp)
                .clickable(
                    interactionSource = partnerInteractionSource,
                    indication = ripple(
                        color = MaterialTheme.colors.secondary
                    ),
                    onClick = routeToSignInForPartner
                ),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                modifier = Modifier
                    .padding(bottom = 8.dp, top = 5.dp),
                color = VekaBlue,
                fontSize = 12.sp,
                fontFamily = VekaCera.fontFamily,
                text = stringResource(R.string.auth_login_as_partner),
                style = TextStyle(
                    color = VekaBlue,
                    textDecoration = TextDecoration.Underline
                )
            )
        }

        // Unlike the create-account button, this button has no enabled gate and is always
        // clickable, subject only to isLoading.
        BlueFilledButton(
            text = stringResource(R.string.auth_log_in),
            modifier = Modifier.fillMaxWidth(),
            isLoading = isLoading,
            onClick = signInClick
        )
    }
}

/**
 * The sign-up tab's extra controls: the repeat-password field, the consent checkbox with the
 * policy links, and the create button.
 */
@Composable
private fun NewAccountBox(
    policy: Policy?,
    repeatedPassword: String,
    repeatPasswordError: State<StringDesc?>,
    repeatPasswordChange: (String) -> Unit,
    isLoading: Boolean,
    createAccountClick: () -> Unit,
) {
    // Starts unchecked. This box leaves composition when the sign-in tab is chosen, so switching
    // back to sign-up resets the consent to false.
    val checked = remember { mutableStateOf(false) }
    // Independent of the main password toggle, so revealing one field leaves the other masked. It
    // also resets to masked when the box re-enters composition.
    val isPasswordTransform: MutableState<Boolean> = remember { mutableStateOf(true) }
    // Errors are always shown here with no AuthType check, because this field exists only on the
    // sign-up tab.
    VekaTextField(
        value = repeatedPassword,
        onValueChange = repeatPasswordChange,
        modifier = Modifier.fillMaxWidth(),
        error = repeatPasswordError,
        label = stringResource(R.string.auth_repeat_password),
        errorText = repeatPasswordError.value?.toString(LocalContext.current) ?: "",
        singleLine = true,
        trailingIcon = {
            IconButton(onClick = {
                isPasswordTransform.value = !isPasswordTransform.value
            }) {
                Icon(painter = painterResource(if (isPasswordTransform.value) R.drawable.ic_eye else R.drawable.ic_eye_off), contentDescription = null)
            }
        },
        visualTransformation = if (isPasswordTransform.value) PasswordTransformation else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
    )
    Row(
        Modifier.padding(top = 6.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only this callback changes checked, which in turn enables or disables the create button.
        VekaBlueCheckbox(checked.value, size = 20.dp, onCheckedChange = {
            checked.value = it
        })
        // A null policy passes empty strings for both link targets, so the label still renders.
        CheckboxLabel(
            fontSize = 11.sp,
            personalDataRegulationsUrl = policy?.privacyUrl ?: "",
            agreementUrl = policy?.agreementUrl ?: ""
        )
    }

    // enabled follows checked, so createAccountClick cannot fire until the user ticks the consent
    // box.
    BlueFilledButton(
        text = stringResource(R.string.auth_create),
        modifier = Modifier.fillMaxWidth(),
        isLoading = isLoading,
        enabled = checked.value,
        onClick = createAccountClick
    )
}

/**
 * Preview of the sign-in tab with placeholder values and no-op callbacks.
 */
@Preview
@Composable
fun AuthContentPreview() {
    val desc = "Text error".desc()
    val context = LocalContext.current
    // produceState starts with desc and at once replaces it with the value set in the block. The
    // block reruns only when its keys change, here the constant and the context.
    val emailError = produceState<RawStringDesc>(desc, "this", context) {
        value = "it".desc()
    }

    // One error state feeds all three error parameters, but on SIGN_IN none are shown: the email
    // and password errors are suppressed, and the repeat field is not composed.
    AuthContent(
        selectedAuthType = AuthType.SIGN_IN,
        changeAuthType = {},
        email = "Электронная почта",
        onEmailChange = {},
        password = "Пароль",
        onPasswordChange = {},
        repeatPassword = "Повторите пароль",
        onRepeatPasswordChange = {},
        emailError = emailError,
        passwordError = emailError,
        repeatPasswordError = emailError,
        policy = Policy("", ""),
        isLoading = false,
        isShowMenu = false,
        onCloseIconClick = {},
        routeToSignInForPartner = {},
        routeToRestorePassword = {},
        signInClick = {},
        signUpClick = {},
        clearData = {}
    )
}
