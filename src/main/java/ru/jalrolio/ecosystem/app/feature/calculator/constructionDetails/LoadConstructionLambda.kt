/*
 * Adapts a one-int callback to the view model's two-argument load. The selected id comes at call
 * time and goes first, while constructionId is fixed when the lambda is built.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

internal class LoadConstructionLambda(
    private val viewModel: ConstructionDetailsViewModel,
    private val constructionId: Int,
) : (Int) -> Unit {

    override fun invoke(selectedId: Int) {
        viewModel.loadConstruction(selectedId, constructionId)
    }
}
