/*
 * Callback that sets the shared settingsViewed flag to true.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import androidx.compose.runtime.MutableState

internal class SettingsViewedSet(
    private val settingsViewed: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        settingsViewed.value = true
    }
}
