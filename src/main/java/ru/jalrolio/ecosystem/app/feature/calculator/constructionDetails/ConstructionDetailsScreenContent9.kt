/*
 * A callback that takes a position and hands it to viewModel.selectedSash with the fixed index 4.
 * It then sets isFourthSashDialogShow to false.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

internal class ConstructionDetailsScreenContent9(
    private val viewModel: ConstructionDetailsViewModel,
    private val isFourthSashDialogShow: MutableState<Boolean>,
) : Function1<Int, Unit> {
    override operator fun invoke(position: Int) {
        viewModel.selectedSash(4, position)
        // The order matters: the flag is reset only once selectedSash has completed without
        // throwing.
        isFourthSashDialogShow.value = false
    }
}
