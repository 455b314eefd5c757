/*
 * Passes the picked id to the view model's selectedSection method instead of writing a state
 * directly, then sets the section dialog flag to false, closing the list.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

internal class SelectSectionLambda(
    private val viewModel: ConstructionDetailsViewModel,
    private val isSectionDialogShow: MutableState<Boolean>,
) : (Int) -> Unit {

    override fun invoke(selectedId: Int) {
        viewModel.selectedSection(selectedId)
        isSectionDialogShow.value = false
    }
}
