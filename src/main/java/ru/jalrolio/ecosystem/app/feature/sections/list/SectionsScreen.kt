/*
 * Defines the sections list as a navigable screen tied to the catalog bottom-bar item and renders
 * it in Compose. Content gets a SectionsViewModel from the app factory and maps its actions to
 * NavController calls: back, open one section, or open the comparison chooser. It also observes
 * the view model's menu and state. The toolbar holds the menu and a compare button, and the body
 * passes state to ResourceContent with an empty-data config whose retry calls refresh.
 */
package ru.jalrolio.ecosystem.app.feature.sections.list

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomBarItem
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.feature.navigation.screenNameWithParams
import ru.jalrolio.ecosystem.app.feature.sections.choose.ChooseSectionsScreen
import ru.jalrolio.ecosystem.app.feature.sections.details.SectionScreen
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.kit.EmptyDataConfig
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.navigateFromMenu
import ru.jalrolio.ecosystem.feature.sections.presentation.SectionsViewModel

object SectionsScreen : Screen {

    /**
     * The route name comes from this object itself, so other screens reach the list by reading
     * SectionsScreen.screenName.
     */
    override val screenName: String = defaultScreenName(this)

    override fun bottomMenuConfig(): BottomMenuConfig.Visible = BottomMenuConfig.Visible(
        bottomItem = BottomBarItem.Catalog
    )

    @Composable
    override fun Content(
        navController: NavController,
        args: Bundle?,
    ) {
        // The initializer lambda runs only when the current ViewModelStoreOwner has no
        // SectionsViewModel yet, so recomposition reuses the same instance and its loaded state.
        val viewModel: SectionsViewModel = viewModel {
            AppComponent.factory.sectionsFactory.createSectionsViewModel()
        }

        // Actions are one-shot events, so they trigger navigation as side effects here and are not
        // kept as state.
        viewModel.actions.observeAsActions { action ->
            when (action) {
                SectionsViewModel.Action.OnBackPressed -> {
                    navController.navigateUp()
                }
                is SectionsViewModel.Action.RouteToSection -> {
                    // The section id is encoded into the route by screenNameWithParams, so
                    // SectionScreen must read it back from its args.
                    navController.navigate(
                        screenNameWithParams(SectionScreen, action.sectionId)
                    )
                }
                is SectionsViewModel.Action.RouteToCompare -> {
                    // Unlike the toolbar compare button, which navigates by the bare screen name,
                    // this route carries the section ids chosen in the view model.
                    navController.navigate(
                        screenNameWithParams(ChooseSectionsScreen, action.sectionIds)
                    )
                }
            }
        }

        // The by delegates read the observed values inside composition, so a new menu or state
        // triggers recomposition of the toolbar and body.
        val menuItems by viewModel.menu.observeAsState()
        val state by viewModel.state.observeAsState()

        ScreenContent(
            toolbar = {
                VekaToolbar(
                    menu = menuItems,
                    onBackClick = { navController.navigateUp() },
                    onMenuItemClick = { topMenuItems, index, menuItem ->
                        navController.navigateFromMenu(topMenuItems, index, menuItem)
                    },
                    content = {
                        BlueFilledButton(
                            text = stringResource(R.string.compare),
                            onClick = { navController.navigate(ChooseSectionsScreen.screenName) },
                        )
                    }
                )
            }
        ) {
            ResourceContent(
                state = state,
                emptyDataConfig = EmptyDataConfig(
                    title = stringResource(R.string.sections_empty_title),
                    description = stringResource(R.string.sections_empty_description),
                    onRetryClick = viewModel::refresh
                )
            ) { sections ->
                SectionsContent(
                    sections = sections
                        .map { it.toDomain() },
                    onSectionClick = viewModel::onSectionClick
                )
            }
        }
    }

}
