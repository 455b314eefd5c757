package ru.jalrolio.ecosystem.app.ui.widget.dialog

import androidx.compose.runtime.Composable

import ru.jalrolio.ecosystem.app.R

/**
 * Each lambda is built once when the object initialises, and every read returns that same
 * instance.
 */
internal object `ComposableSingletons$VekaAlertDialogKt` {

    val lambda_1: @Composable () -> Unit = {
        VekaAlertDialog(
            icon = R.drawable.ic_success,
            title = "Обращение отправлено",
            text = "Совсем скоро вам ответят на указанные ранее контактные данные",
            applyText = "Хорошо",
            onApply = {},
            onDismiss = {}
        )
    }

    /**
     * Only this call passes cancelText and onCancel, adding a second button.
     */
    val lambda_2: @Composable () -> Unit = {
        VekaAlertDialog(
            title = "Удалить аккаунт",
            text = "Также будут удалены сохраненные окна и ваши заявки",
            cancelText = "Отмена",
            onCancel = {},
            applyText = "Удалить",
            onApply = {},
            onDismiss = {}
        )
    }

    val lambda_3: @Composable () -> Unit = {
        VekaAlertDialog(
            title = "В сравнении не может быть меньше 2 систем",
            applyText = "Понятно",
            onApply = {},
            onDismiss = {}
        )
    }
}
