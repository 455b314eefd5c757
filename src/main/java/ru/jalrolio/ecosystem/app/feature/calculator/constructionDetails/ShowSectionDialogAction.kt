/*
 * No-argument callback that sets the held flag to true; it never sets it back to false.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

private class ShowSectionDialogAction(
    private val isSectionDialogShow: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        isSectionDialogShow.value = true
    }
}
