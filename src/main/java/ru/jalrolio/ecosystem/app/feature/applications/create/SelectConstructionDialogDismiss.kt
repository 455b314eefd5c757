/*
 * Dismiss callback that hides the construction selection dialog by clearing its show flag.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import androidx.compose.runtime.MutableState

private class SelectConstructionDialogDismiss(
    private val selectConstructionDialogShow: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectConstructionDialogShow.value = false
    }
}
