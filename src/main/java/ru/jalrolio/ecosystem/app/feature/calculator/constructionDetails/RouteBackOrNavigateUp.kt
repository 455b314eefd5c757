/*
 * Chooses how to leave the details screen from the construction status captured at creation.
 * Either the navigation controller or the view model handles it.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.navigation.NavController
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionStatus
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

internal class RouteBackOrNavigateUp(
    val status: ConstructionStatus,
    val navController: NavController,
    val viewModel: ConstructionDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        // For example, status ADDING pops the back stack with navigateUp. Every other status goes
        // through the view model's routeToBack.
        when (status) {
            ConstructionStatus.ADDING -> navController.navigateUp()
            else -> viewModel.routeToBack()
        }
    }
}
