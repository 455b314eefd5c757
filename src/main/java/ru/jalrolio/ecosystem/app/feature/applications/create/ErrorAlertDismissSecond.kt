/*
 * Dismiss callback that sets the given error-alert show flag to false.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import androidx.compose.runtime.MutableState

private class ErrorAlertDismissSecond(
    private val errorAlertShow: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        errorAlertShow.value = false
    }
}
