/*
 * A callback that sets the caller-owned success-dialog flag to false; repeated calls change
 * nothing further.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.details

import androidx.compose.runtime.MutableState

class HideSuccessDialog(private val isSuccessfulRequestDialogShow: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isSuccessfulRequestDialogShow.value = false
    }
}
