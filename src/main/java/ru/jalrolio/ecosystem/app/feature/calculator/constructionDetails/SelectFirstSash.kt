/*
 * Handles a value picked in the first sash dialog. It forwards the value to the view model, then
 * hides the dialog.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

private class SelectFirstSash(
    val viewModel: ConstructionDetailsViewModel,
    val isFirstSashDialogShow: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // The first argument is always 1, and the picked Int is passed as the second argument.
        viewModel.selectedSash(1, it)
        isFirstSashDialogShow.value = false
    }
}
