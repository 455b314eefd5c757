/*
 * Writes false to the shared set-city dialog flag, the same effect as HideSetCityDialogAction.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState

internal class DismissSetCityDialogAction(
    private val isShowSetCityDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isShowSetCityDialog.value = false
    }
}
