package ru.jalrolio.ecosystem.app.ui.widget.dialog

import androidx.compose.runtime.Composable

import ru.jalrolio.ecosystem.app.R

/**
 * Each lambda is built once when the object initialises, and every read returns that same
 * instance.
 */
// Named apart from the ComposableSingletons$VekaAlertDialogKt class that the Compose compiler makes for VekaAlertDialog.kt.
internal object ComposableSingletonsVekaAlertDialog {

    val lambda_1: @Composable () -> Unit = {
        VekaAlertDialog(
            icon = R.drawable.ic_success,
            title = "Обращение отправлено",
            text = "Совсем скоро вам ответят на указанные ранее контактные данные",
            confirmButtonText = "Хорошо",
            onConfirm = {},
            onDismiss = {}
        )
    }

    /**
     * Only this call passes negativeButtonText and negativeButtonClick, adding a second button.
     */
    val lambda_2: @Composable () -> Unit = {
        VekaAlertDialog(
            title = "Удалить аккаунт",
            text = "Также будут удалены сохраненные окна и ваши заявки",
            negativeButtonText = "Отмена",
            negativeButtonClick = {},
            confirmButtonText = "Удалить",
            onConfirm = {},
            onDismiss = {}
        )
    }

    val lambda_3: @Composable () -> Unit = {
        VekaAlertDialog(
            title = "В сравнении не может быть меньше 2 систем",
            confirmButtonText = "Понятно",
            onConfirm = {},
            onDismiss = {}
        )
    }
}
