/*
 * Has the same effect as HideSuccessDialog: a callback that writes false into the supplied
 * success-dialog flag.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.details

import androidx.compose.runtime.MutableState

class HideSuccessDialogAlt(private val isSuccessfulRequestDialogShow: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        isSuccessfulRequestDialogShow.value = false
    }
}
