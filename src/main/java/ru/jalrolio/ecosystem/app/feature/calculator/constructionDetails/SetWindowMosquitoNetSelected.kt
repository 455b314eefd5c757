/*
 * Callback that writes each checked flag it receives into the view model's
 * isSelectedWindowMosquitoNet value, true or false.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

internal class SetWindowMosquitoNetSelected(
    private val viewModel: ConstructionDetailsViewModel
) : (Boolean) -> Unit {
    override operator fun invoke(isChecked: Boolean) {
        viewModel.isSelectedWindowMosquitoNet.value = isChecked
    }
}
