/*
 * Callback that closes the not-available dialog by setting its shared flag to false. It then asks
 * the view model to route back.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

private class CloseNotAvailableDialogRouteBack(
    val viewModel: ConstructionDetailsViewModel,
    val isNotAvailableDialogShow: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The flag is set to false before routeToBack is called.
        isNotAvailableDialogShow.value = false
        viewModel.routeToBack()
    }
}
