/*
 * A no-argument callback object that, each time it is invoked, calls routeToAllTypes on the view
 * model.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

internal class RouteToAllTypesAction(
    private val viewModel: ConstructionDetailsViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.routeToAllTypes()
    }
}
