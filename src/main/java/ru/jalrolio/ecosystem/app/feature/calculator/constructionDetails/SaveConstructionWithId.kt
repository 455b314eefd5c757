/*
 * Callback that saves the construction under the id fixed at creation. It forwards that id to the
 * view model.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

internal class SaveConstructionWithId(
    val viewModel: ConstructionDetailsViewModel,
    val constructionId: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.saveConstruction(constructionId)
    }
}
