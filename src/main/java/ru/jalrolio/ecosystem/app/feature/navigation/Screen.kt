package ru.jalrolio.ecosystem.app.feature.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig

/**
 * Базовый интерфейс экрана.
 *
 * Содержит все необходимое для отображения экрана и его идентификации.
 */
interface Screen {
    /**
     * Уникальное имя экрана для навигации.
     * Используется как идентификатор роута.
     */
    val screenName: String

    /**
     * Аргументы навигации.
     * По умолчанию пустой список (нет аргументов).
     */
    val navArgs: List<NamedNavArgument>
        get() = emptyList()

    /**
     * arguments may be null when the route was opened without any.
     */
    @Composable
    fun Content(navController: NavController, arguments: Bundle?)

    /**
     * Tells the container whether to show the bottom bar for this screen and which item it belongs
     * to.
     */
    fun bottomMenuConfig(): BottomMenuConfig
}
