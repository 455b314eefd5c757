/*
 * Writes the picked id into the view model's selectedFittingsId state, then sets the fittings
 * dialog flag to false, so one tap both records the choice and closes the list.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

internal class SelectFittingsLambda(
    private val viewModel: ConstructionDetailsViewModel,
    private val isFittingsDialogShow: MutableState<Boolean>,
) : (Int) -> Unit {

    override fun invoke(selectedId: Int) {
        viewModel.selectedFittingsId.value = selectedId
        isFittingsDialogShow.value = false
    }
}
