/*
 * Sets the fittings dialog flag to false, as a no-argument callback the screen passes to that
 * dialog.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

internal class HideFittingsDialogLambda(
    private val isFittingsDialogShow: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isFittingsDialogShow.value = false
    }
}
