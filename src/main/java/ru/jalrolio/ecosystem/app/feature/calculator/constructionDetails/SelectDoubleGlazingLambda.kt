/*
 * Writes the picked id into the view model's selectedDoubleGlazingId state, then sets the glazing
 * dialog flag to false, so one tap both records the choice and closes the list.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

internal class SelectDoubleGlazingLambda(
    private val viewModel: ConstructionDetailsViewModel,
    private val isGlazingDialogShow: MutableState<Boolean>,
) : (Int) -> Unit {

    override fun invoke(selectedId: Int) {
        viewModel.selectedDoubleGlazingId.value = selectedId
        isGlazingDialogShow.value = false
    }
}
