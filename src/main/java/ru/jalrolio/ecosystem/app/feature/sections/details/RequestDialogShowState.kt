/*
 * Function object whose every call creates a new, separate Boolean Compose state that starts as
 * false.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object RequestDialogShowState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
