/*
 * Shows a success dialog once the password has been changed. The close icon is hidden and
 * onDismiss does nothing, so the confirm button's onButtonClick is the only callback that reacts.
 */
package ru.jalrolio.ecosystem.app.feature.auth.createPassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog

@Composable
fun SuccessAlert(
    onButtonClick: () -> Unit
) {
    VekaAlertDialog(
        text = stringResource(R.string.auth_recoverPassword_passwordChanged),
        isCloseIconVisible = false,
        confirmButtonText = stringResource(R.string.auth_alert_success_button),
        onConfirm = onButtonClick,
        onDismiss = {}
    )
}
