/*
 * Callback that saves the construction with a null id. This is the counterpart of
 * SaveConstructionWithId.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

internal class SaveConstructionWithoutId(
    val viewModel: ConstructionDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.saveConstruction(null)
    }
}
