/*
 * Renders a VekaAlertDialog from a nullable ErrorState, resolving its texts with the current
 * composition's context and passing both callbacks straight through.
 */
package ru.jalrolio.ecosystem.app.ui.widget.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.library.utils.ErrorState

@Composable
fun ErrorStateAlertShow(
    errorState: ErrorState?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    VekaAlertDialog(
        icon = errorState?.image?.drawableResId ?: R.drawable.ic_error_auth,
        title = errorState?.title?.toString(LocalContext.current) ?: "",
        text = errorState?.description?.toString(LocalContext.current) ?: "",
        confirmButtonText = errorState?.actionTitle?.toString(LocalContext.current) ?: "",
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}
