/*
 * Sets the lamination dialog flag to false, as a reusable no-argument callback that dismisses that
 * dialog.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

internal class HideLaminationDialogLambda(
    private val isLaminationDialogShow: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isLaminationDialogShow.value = false
    }
}
