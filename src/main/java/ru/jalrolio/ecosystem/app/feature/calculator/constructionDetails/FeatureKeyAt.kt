/*
 * Reads and writes the selected id held in a Compose state, so changing it recomposes readers.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

internal fun MutableState<Int>.readSelectedId() = this@readSelectedId.value

internal fun MutableState<Int>.selectId(id: Int) {
    this@selectId.value = id
}
