/*
 * Sets the section dialog flag to false, as a no-argument callback the screen passes to that
 * dialog.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

internal class HideSectionDialogLambda(
    private val isSectionDialogShow: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isSectionDialogShow.value = false
    }
}
