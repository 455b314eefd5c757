/*
 * Dismiss callback that hides the delete dialog by setting its show flag to false.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import androidx.compose.runtime.MutableState

private class DeleteDialogDismiss(
    private val deleteDialogShow: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        deleteDialogShow.value = false
    }
}
