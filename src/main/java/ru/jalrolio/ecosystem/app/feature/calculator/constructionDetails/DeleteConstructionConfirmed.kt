/*
 * Runs when deletion is confirmed. It asks the view model to delete the construction, then clears
 * the confirm-delete dialog flag.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

private class DeleteConstructionConfirmed(
    val viewModel: ConstructionDetailsViewModel,
    val isConfirmDeleteDialogShow: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The flag stays true until deleteConstruction returns, because it is cleared only after
        // this call.
        viewModel.deleteConstruction()
        isConfirmDeleteDialogShow.value = false
    }
}
