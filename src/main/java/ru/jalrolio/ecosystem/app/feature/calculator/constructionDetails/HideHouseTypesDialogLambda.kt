/*
 * Sets the house-types dialog flag to false, as a reusable no-argument callback that dismisses
 * that dialog.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

internal class HideHouseTypesDialogLambda(
    private val isHouseTypesDialogShow: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isHouseTypesDialogShow.value = false
    }
}
