/*
 * Adapts an Int callback to loadConstruction, passing the received openWarehouse first and the
 * stored constructionId second.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

private class LoadConstructionAction(
    private val viewModel: ConstructionDetailsViewModel,
    private val constructionId: Int,
) : (Int) -> Unit {
    override operator fun invoke(openWarehouse: Int) {
        viewModel.loadConstruction(openWarehouse, constructionId)
    }
}
