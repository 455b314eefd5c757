/*
 * Function object whose every call creates a new, separate Boolean Compose state set to false.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SuccessfulRequestDialogShowState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
