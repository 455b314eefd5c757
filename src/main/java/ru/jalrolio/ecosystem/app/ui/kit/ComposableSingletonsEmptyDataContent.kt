/*
 * Holds a fixed composable that shows EmptyDataContent with a Russian title and message about no
 * available profiles; its retry click does nothing.
 */
package ru.jalrolio.ecosystem.app.ui.kit

import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.desc.desc

val emptyDataContentLambda1: @Composable () -> Unit = {
    EmptyDataContent(
        title = "Доступных профилей не найдено".desc(),
        message = "Попробуйте посетить данный раздел чуть позже или обновите страницу".desc(),
        onRetryClick = {},
    )
}
