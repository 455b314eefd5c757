/*
 * Swaps dialogs in one callback: it hides the request dialog, then shows the success dialog, using
 * two caller-supplied MutableState flags.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.details

import androidx.compose.runtime.MutableState

class CloseRequestShowSuccess(
    private val isRequestDialogShow: MutableState<Boolean>,
    private val isSuccessfulRequestDialogShow: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isRequestDialogShow.value = false
        isSuccessfulRequestDialogShow.value = true
    }
}
