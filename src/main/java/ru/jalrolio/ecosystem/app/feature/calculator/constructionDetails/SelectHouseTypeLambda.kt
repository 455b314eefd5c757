/*
 * Writes the picked id into the view model's selectedHouseTypeId state, then sets the house-types
 * dialog flag to false, so one tap records the choice and closes the list.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

internal class SelectHouseTypeLambda(
    private val viewModel: ConstructionDetailsViewModel,
    private val isHouseTypesDialogShow: MutableState<Boolean>,
) : (Int) -> Unit {

    override fun invoke(selectedId: Int) {
        viewModel.selectedHouseTypeId.value = selectedId
        isHouseTypesDialogShow.value = false
    }
}
