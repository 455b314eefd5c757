package ru.jalrolio.ecosystem.app.ui.widget.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.library.utils.ErrorState

@Composable
fun ErrorStateAlertShow(
    state: ErrorState?,
    positiveButtonClick: () -> Unit,
    dialogClose: () -> Unit
) {
    // A null state still shows the dialog, with the default error icon and empty title, message
    // and action text.
    VekaAlertDialog(
        icon = state?.image?.drawableResId ?: R.drawable.ic_error_auth,
        title = state?.title?.toString(LocalContext.current) ?: "",
        message = state?.description?.toString(LocalContext.current) ?: "",
        actionTitle = state?.actionTitle?.toString(LocalContext.current) ?: "",
        onPositiveClick = positiveButtonClick,
        onDismiss = dialogClose
    )
}
