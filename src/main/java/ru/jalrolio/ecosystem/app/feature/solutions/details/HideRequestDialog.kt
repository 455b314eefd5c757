/*
 * A callback that sets the caller-owned request-dialog flag to false; repeated calls keep it
 * false.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.details

import androidx.compose.runtime.MutableState

class HideRequestDialog(private val isRequestDialogShow: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isRequestDialogShow.value = false
    }
}
