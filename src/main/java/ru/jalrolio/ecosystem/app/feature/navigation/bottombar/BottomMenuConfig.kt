package ru.jalrolio.ecosystem.app.feature.navigation.bottombar

/**
 * Конфигурация отображения нижнего меню для экрана.
 */
sealed interface BottomMenuConfig {
    /**
     * The screen shows the bottom bar and is tied to bottomItem.
     */
    class Visible(val bottomItem: BottomBarItem) : BottomMenuConfig
    /**
     * The screen shows no bottom bar.
     */
    object Hidden : BottomMenuConfig
}
