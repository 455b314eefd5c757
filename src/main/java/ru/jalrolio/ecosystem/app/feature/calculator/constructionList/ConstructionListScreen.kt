/*
 * Shows the calculator's list of constructions. It gets a ConstructionsViewModel, turns the view
 * model's navigation actions into NavController routes, and draws the observed state through
 * ResourceContent. User clicks go back to the view model, which then sends the action that
 * triggers navigation.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionList

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.ConstructionDetailsScreen
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomBarItem
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.app.utils.bind
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionsViewModel

object ConstructionListScreen : Screen {
    override val screenName: String = defaultScreenName()

    /**
     * Keeps the bottom bar visible, set up with the Calculator item.
     */
    override fun bottomMenuConfig(): BottomMenuConfig.Visible =
        BottomMenuConfig.Visible(BottomBarItem.Calculator)

    @Composable
    override fun Content(navController: NavController, bundle: Bundle?) {
        // The factory lambda runs only when no view model of this type is already stored for this
        // owner. This lets the same instance survive recomposition.
        val viewModel: ConstructionsViewModel = viewModel {
            AppComponent.factory.calculatorFactory.createConstructionsViewModel()
        }
        // Each action is turned into a navigation call, so the view model never touches the
        // NavController.
        viewModel.actions.bind { action ->
            when (action) {
                ConstructionsViewModel.Action.RouteToCreateConstruction -> navController.navigate(ConstructionDetailsScreen.screenNameForCreation())
                is ConstructionsViewModel.Action.RouteToDetailConstruction -> {
                    // The route carries both the status and the id, so the details screen can open
                    // this exact construction from the list.
                    navController.navigate(ConstructionDetailsScreen.screenNameFromConstructionList(
                        status = action.status,
                        constructionId = action.id
                    )
                    )
                }
            }
        }

        ResourceContent(
            viewModel.state.observeAsState().value,
            empty = {
                EmptyConstructionsListContent(
                    modifier = Modifier.fillMaxSize(),
                    onCreateClick = viewModel::routeToCreateConstruction,
                )
            }
        ) { constructionsLists ->
            ConstructionListContent(
                drafts = constructionsLists.drafts.map { it.toDomain() },
                constructions = constructionsLists.constructions.map { it.toDomain() },
                onCreateWindowClick = viewModel::routeToCreateConstruction,
                onDetailsClick = viewModel::routeToDetailConstruction
            )
        }
    }
}
