/*
 * A callback that takes a position and forwards it to viewModel.selectedSash with the fixed index
 * 3. It then sets isThirdSashDialogShow to false.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

internal class ConstructionDetailsScreenContent7(
    private val viewModel: ConstructionDetailsViewModel,
    private val isThirdSashDialogShow: MutableState<Boolean>,
) : Function1<Int, Unit> {
    override operator fun invoke(position: Int) {
        viewModel.selectedSash(3, position)
        // This runs after selectedSash; an exception from that call leaves the flag unchanged.
        isThirdSashDialogShow.value = false
    }
}
