package ru.jalrolio.ecosystem.app.feature.navigation.bottombar

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination

/**
 * Pops everything above the start destination before navigating. With saveState = false the popped
 * screens' state is discarded instead of kept for restoreState.
 */
fun NavController.navigateSingleTop(screenName: String, saveState: Boolean = true) {
    this.navigate(screenName) {
        popUpTo(this@navigateSingleTop.graph.findStartDestination().id) {
            this.saveState = saveState // сохраняем состояние снимаемых со стека экранов
        }
        launchSingleTop = true // переход в одну копию экрана
        restoreState = true // восстанавливаем состояние при перещелкивании на другой таб
    }
}
