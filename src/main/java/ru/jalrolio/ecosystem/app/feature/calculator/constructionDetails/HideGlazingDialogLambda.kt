/*
 * Sets the glazing dialog flag to false, as a no-argument callback the screen passes to that
 * dialog.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

internal class HideGlazingDialogLambda(
    private val isGlazingDialogShow: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isGlazingDialogShow.value = false
    }
}
