/*
 * A callable that sets the shared boolean state to true, so any composables reading it recompose.
 */
package ru.jalrolio.ecosystem.app.ui.widget.dialog

import androidx.compose.runtime.MutableState

internal class MarkSettingsViewed(
    private val isSettingsViewed: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isSettingsViewed.value = true
    }
}
