/*
 * Shows the list of solutions for one category, whose integer id comes from the route arguments.
 * The category id is used to build a view model, and the view model's actions are turned into
 * navigation calls: going back, or opening solution details. The observed menu and state are drawn
 * inside a toolbar layout. A compare button opens the choose screen for the same category, and the
 * retry action on empty data calls the view model's refresh.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.list

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomBarItem
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenNameWithParams
import ru.jalrolio.ecosystem.app.feature.navigation.screenNameWithParams
import ru.jalrolio.ecosystem.app.feature.solutions.choose.ChooseSolutionsScreen
import ru.jalrolio.ecosystem.app.feature.solutions.details.SolutionDetailsScreen
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.kit.EmptyDataConfig
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.bind
import ru.jalrolio.ecosystem.app.utils.navigateFromMenu
import ru.jalrolio.ecosystem.feature.solutions.presentation.list.SolutionsViewModel

object SolutionsScreen : Screen {
    /**
     * One key serves as the route argument name, the screenName parameter and the Bundle lookup,
     * so these three stay in step.
     */
    private const val categoryId = "categoryId"
    /**
     * Declared as IntType so that getInt in Content reads the value back as an Int.
     */
    override val navArgs: List<NamedNavArgument> = listOf(navArgument(categoryId) { type = NavType.IntType })
    override val screenName: String = defaultScreenNameWithParams(this, categoryId)

    /**
     * Keeps the bottom bar visible with the Catalog item.
     */
    override fun bottomMenuConfig(): BottomMenuConfig.Visible = BottomMenuConfig.Visible(BottomBarItem.Catalog)

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        // -1 when no category was passed in the route
        val categoryId = args?.getInt(categoryId) ?: -1
        // The initializer runs only when the current ViewModelStoreOwner has no SolutionsViewModel
        // yet. Later recompositions reuse that instance, so the categoryId captured at creation is
        // the one it keeps.
        val viewModel: SolutionsViewModel = viewModel(initializer = { AppComponent.factory.solutionsFactory.createSolutionsViewModel(categoryId) })

        // Every action is mapped to navigation. Details routes pass the category id first and the
        // solution id second, matching the order screenNameWithParams receives them.
        viewModel.actions.bind {
            when (it) {
                SolutionsViewModel.Action.RouteBack -> navController.navigateUp()
                is SolutionsViewModel.Action.RouteToSolutionDetails -> navController.navigate(
                    screenNameWithParams(
                        SolutionDetailsScreen,
                        it.categoryId,
                        it.solutionId
                    )
                )
            }
        }

        // Delegating with by means that reading menu or state ties this composable to their
        // updates and recomposes it when they change.
        val menu by viewModel.menu.observeAsState()
        val state by viewModel.state.observeAsState()

        ScreenContent(
            toolbar = {
                VekaToolbar(
                    onMenuItemClick = navController::navigateFromMenu,
                    onBackClick = navController::navigateUp,
                    menu = menu,
                    content = {
                        BlueFilledButton(
                            text = stringResource(R.string.compare),
                            modifier = Modifier.height(32.dp),
                            onClick = { navController.navigate(screenNameWithParams(ChooseSolutionsScreen, categoryId)) }
                        )
                    }
                )
            }
        ) {
            // Empty data shows the solutions title and a shared description, with retry calling
            // refresh. The trailing lambda receives the loaded list.
            ResourceContent(
                state = state,
                emptyDataConfig = EmptyDataConfig(
                    title = stringResource(R.string.solutions_empty_title),
                    description = stringResource(R.string.common_empty_description),
                    onRetryClick = viewModel::refresh,
                )
            ) {
                SolutionsContent(
                    solutions = it.map { it.toDomain() },
                    onSolutionClick = viewModel::onSolutionClick
                )
            }
        }
    }
}
