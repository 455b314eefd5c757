/*
 * A callback that takes a position and passes it to viewModel.selectedSash with the fixed index 2.
 * It then sets isSecondSashDialogShow to false.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

internal class ConstructionDetailsScreenContent5(
    private val viewModel: ConstructionDetailsViewModel,
    private val isSecondSashDialogShow: MutableState<Boolean>,
) : Function1<Int, Unit> {
    override operator fun invoke(position: Int) {
        viewModel.selectedSash(2, position)
        // The flag is cleared only after selectedSash returns, so if that call throws, the flag
        // stays true.
        isSecondSashDialogShow.value = false
    }
}
