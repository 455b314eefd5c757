/*
 * Renders the password recovery screen inside an AuthCard, with a header row, an email field, a
 * caption, a send-link button and an optional resend message. It holds no state of its own. The
 * caller passes in the email, the error state and the resend flag, and receives the edit, back and
 * send events through callbacks. The flag isResendActive controls three things at once: which
 * caption appears, whether the button is enabled, and whether resendText is shown.
 */
package ru.jalrolio.ecosystem.app.feature.auth.recoveryPassword

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dev.icerock.moko.resources.compose.localized
import dev.icerock.moko.resources.desc.StringDesc

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.auth.AuthCard
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.gray
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.text.BodyText
import ru.jalrolio.ecosystem.app.ui.widget.text.CaptionText
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaTextField
import ru.jalrolio.ecosystem.app.utils.isSmallScreen

@Composable
internal fun RecoveryPasswordContent(
    email: String,
    onEmailChange: (String) -> Unit,
    errorEmail: State<StringDesc?>,
    isResendActive: Boolean,
    resendText: String,
    onBackClick: () -> Unit,
    recoveryClick: () -> Unit,
) {
    // The screen size is read on each composition and handed to AuthCard.
    AuthCard(isSmallScreen = isSmallScreen()) {
        // Both icons share this Box, so they overlap in one row; the vertical padding spaces the
        // header away from the email field.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 56.dp, bottom = 72.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The back arrow is pinned to the start edge and vertically centred; with a null
            // contentDescription, accessibility services get no label for it.
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable(onClick = onBackClick),
                tint = gray
            )

            // Centring within the same Box keeps the logo in the row's middle whatever the arrow's
            // width.
            Icon(
                painter = painterResource(R.drawable.ic_veka_auth_logo),
                contentDescription = null,
                modifier = Modifier
                    .width(107.dp)
                    .align(Alignment.Center),
                tint = vekaBlue
            )

        }

        // The error arrives both as State and as resolved text; a null value gives an empty
        // errorText through orEmpty.
        VekaTextField(
            value = email,
            onValueChange = onEmailChange,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.auth_email),
            error = errorEmail,
            errorText = errorEmail.value?.localized().orEmpty()
        )

        // While resend is active, subtitleOne is chosen; otherwise subtitleTwo.
        CaptionText(
            text = stringResource(if (isResendActive) R.string.auth_recoverPassword_subtitleOne else R.string.auth_recoverPassword_subtitleTwo),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 18.dp)
                .padding(top = 8.dp, bottom = 24.dp),
            fontSize = 16.sp,
        )

        // Disabling the button while isResendActive is false keeps recoveryClick from firing
        // during that period.
        BlueFilledButton(
            text = stringResource(R.string.auth_recoverPassword_sendLink),
            modifier = Modifier.fillMaxWidth(),
            enabled = isResendActive,
            onClick = recoveryClick
        )

        // The resendText line appears below the button only while sending is blocked.
        if (!isResendActive) {
            BodyText(
                text = resendText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                color = darkBlue
            )
        }
    }
}
