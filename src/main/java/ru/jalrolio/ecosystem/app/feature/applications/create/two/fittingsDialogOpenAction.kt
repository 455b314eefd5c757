/*
 * Sets the Boolean flag true so its Compose readers recompose; repeating is harmless.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.two

import androidx.compose.runtime.MutableState

// Открывает диалог выбора фурнитуры.
internal fun MutableState<Boolean>.fittingsDialogOpenAction() {
    value = true
}
