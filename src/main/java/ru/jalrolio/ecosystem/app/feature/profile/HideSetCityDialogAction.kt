/*
 * Writes false to the shared set-city dialog flag, as DismissSetCityDialogAction does;
 * ShowSetCityDialogAction sets it.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState

internal class HideSetCityDialogAction(
    private val isShowSetCityDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isShowSetCityDialog.value = false
    }
}
