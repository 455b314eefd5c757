/*
 * Sets the Boolean flag true so its Compose readers recompose; repeating is harmless.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.two

import androidx.compose.runtime.MutableState

// Открывает диалог выбора ламинации.
internal fun MutableState<Boolean>.laminationDialogOpenAction() {
    value = true
}
