/*
 * Shows the solution categories screen inside the app's navigation graph. The view model supplies
 * three streams: one-off actions, toolbar menu items and the category list state. Actions are
 * turned into NavController calls, and both state streams are observed so the toolbar and the
 * content recompose when they change. The content renders the category list, with an empty state
 * whose retry button calls refresh on the view model. A category click goes back to the view
 * model.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.categories

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomBarItem
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.feature.navigation.screenNameWithParams
import ru.jalrolio.ecosystem.app.feature.solutions.list.SolutionsScreen
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.kit.EmptyDataConfig
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.bind
import ru.jalrolio.ecosystem.app.utils.navigateFromMenu
import ru.jalrolio.ecosystem.feature.solutions.presentation.categories.SolutionCategoriesViewModel

object SolutionCategoriesScreen : Screen {

    /**
     * Route name for this screen, used when other screens navigate here.
     */
    override val screenName: String = defaultScreenName()

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {

        // The initializer lambda runs only when no SolutionCategoriesViewModel is stored yet for
        // the current owner. Recompositions and configuration changes therefore reuse one
        // instance, and the factory is not called again.
        val viewModel: SolutionCategoriesViewModel =
            viewModel {
                AppComponent.factory.solutionsFactory.createSolutionCategoriesViewModel()
            }

        // Navigation for this screen runs through these actions. RouteToSolutions builds the
        // solutions route from the category id, and RouteBack pops the back stack.
        viewModel.actions.bind { action ->
            when (action) {
                is SolutionCategoriesViewModel.Action.RouteToSolutions -> navController.navigate(
                    SolutionsScreen.screenNameWithParams(action.categoryId)
                )

                SolutionCategoriesViewModel.Action.RouteBack -> navController.navigateUp()
            }
        }

        // The values are read inside the toolbar and content lambdas, so only those parts
        // recompose when the menu or the state change.
        val menuItems = viewModel.menu.observeAsState()
        val categoriesState = viewModel.state.observeAsState()

        ScreenContent(
            toolbar = {
                VekaToolbar(
                    menu = menuItems.value,
                    onBackClick = { navController.navigateUp() },
                    onMenuItemClick = { topMenuItems, index, menuItem ->
                        navController.navigateFromMenu(topMenuItems, index, menuItem)
                    }
                )
            },
            content = {
                ResourceContent(
                    state = categoriesState.value,
                    emptyDataConfig = EmptyDataConfig(
                        title = stringResource(id = R.string.solutionCategories_empty_title),
                        description = stringResource(id = R.string.common_empty_description),
                        onRetryClick = { viewModel.refresh() }
                    )
                ) { categories ->
                    SolutionCategoriesContent(
                        categories = categories.map { it.toDomain() },
                        onCategoryClick = viewModel::onSolutionCategoryClick
                    )
                }
            }
        )
    }

    /**
     * Keeps the bottom bar visible on this screen, with Catalog as its item.
     */
    override fun bottomMenuConfig(): BottomMenuConfig.Visible {
        return BottomMenuConfig.Visible(bottomItem = BottomBarItem.Catalog)
    }
}
