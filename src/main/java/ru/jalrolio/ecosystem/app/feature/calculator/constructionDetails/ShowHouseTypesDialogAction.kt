/*
 * No-argument callback that sets the held MutableState to true; calling it again leaves it true.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

private class ShowHouseTypesDialogAction(
    private val isHouseTypesDialogShow: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        isHouseTypesDialogShow.value = true
    }
}
