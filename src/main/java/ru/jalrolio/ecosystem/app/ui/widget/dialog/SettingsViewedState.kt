package ru.jalrolio.ecosystem.app.ui.widget.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each call makes a new false state; callers must remember it.
 */
internal object SettingsViewedState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
