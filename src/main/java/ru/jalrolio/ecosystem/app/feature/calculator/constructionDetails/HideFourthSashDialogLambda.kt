/*
 * Sets the fourth-sash dialog flag to false, as a reusable no-argument callback that dismisses
 * that dialog.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

internal class HideFourthSashDialogLambda(
    private val isFourthSashDialogShow: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isFourthSashDialogShow.value = false
    }
}
