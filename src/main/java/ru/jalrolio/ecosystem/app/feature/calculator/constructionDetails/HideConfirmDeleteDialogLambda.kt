/*
 * Sets the confirm-delete flag to false, giving the screen a reusable no-argument callback that
 * closes that dialog.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

internal class HideConfirmDeleteDialogLambda(
    private val isConfirmDeleteDialogShow: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isConfirmDeleteDialogShow.value = false
    }
}
