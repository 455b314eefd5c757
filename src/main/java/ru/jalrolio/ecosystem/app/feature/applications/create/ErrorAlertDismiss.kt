/*
 * Dismiss callback that hides the error alert by setting its show flag to false.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import androidx.compose.runtime.MutableState

private class ErrorAlertDismiss(
    private val errorAlertShow: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        errorAlertShow.value = false
    }
}
