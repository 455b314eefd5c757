/*
 * Adapts the view model's stage-two handler to an (Int) -> Unit callback, passing each
 * construction id through unchanged.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel

private class ConstructionAddedHandler(
    private val viewModel: CreateApplicationViewModel,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        viewModel.stageTwoDH.onConstructionAdded(it)
    }
}
