/*
 * A no-argument callback object that, each time it is invoked, calls routeToCreateApplication on
 * the view model.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

internal class RouteToCreateApplicationAction(
    private val viewModel: ConstructionDetailsViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.routeToCreateApplication()
    }
}
