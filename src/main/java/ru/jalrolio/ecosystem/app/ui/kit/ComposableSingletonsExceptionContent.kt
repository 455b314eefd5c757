/*
 * Holds a fixed composable that shows ExceptionContent for a missing internet connection, with the
 * no-internet drawable; its retry click does nothing.
 */
package ru.jalrolio.ecosystem.app.ui.kit

import androidx.compose.runtime.Composable
import ru.jalrolio.ecosystem.app.R

val exceptionContentLambda1: @Composable () -> Unit = {
    ExceptionContent(
        title = "Отсутствует интернет-соединение",
        message = "Пожалуйста, проверьте подключение устройства к сети интернет и повторите попытку",
        image = R.drawable.ic_no_internet,
        onRetryClick = {}
    )
}
