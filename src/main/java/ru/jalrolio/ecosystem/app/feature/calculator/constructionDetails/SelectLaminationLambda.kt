/*
 * Writes the picked id into the view model's selectedLaminationId state, then sets the lamination
 * dialog flag to false, so one tap both records the choice and closes the list.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

internal class SelectLaminationLambda(
    private val viewModel: ConstructionDetailsViewModel,
    private val isLaminationDialogShow: MutableState<Boolean>,
) : (Int) -> Unit {

    override fun invoke(selectedId: Int) {
        viewModel.selectedLaminationId.value = selectedId
        isLaminationDialogShow.value = false
    }
}
