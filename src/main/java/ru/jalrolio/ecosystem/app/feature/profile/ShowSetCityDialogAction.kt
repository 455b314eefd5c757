/*
 * Sets the shared set-city dialog flag to true; the Dismiss and Hide actions clear it.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState

internal class ShowSetCityDialogAction(
    private val isShowSetCityDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isShowSetCityDialog.value = true
    }
}
