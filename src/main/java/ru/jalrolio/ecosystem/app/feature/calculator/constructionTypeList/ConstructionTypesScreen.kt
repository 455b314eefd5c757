/*
 * Shows the calculator's list of construction types and passes the chosen type back to the screen
 * that opened it. Content gets its view model from the app's factory, draws its state under a
 * toolbar, and listens for the view model's actions. When a BackToConstructionDetails action
 * arrives, the type id is stored for the previous back stack entry under typeId and this screen is
 * popped.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionTypeList

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import dev.icerock.moko.mvvm.livedata.compose.observeAsState

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.kit.EmptyDataConfig
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.saveResultToBackStackScreen
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionTypesViewModel

object ConstructionTypesScreen : Screen {

    override val screenName: String = defaultScreenName(ConstructionTypesScreen)
    override fun bottomMenuConfig() = BottomMenuConfig.Hidden

    /**
     * Key under which the chosen type id is handed back, so the receiving screen must read the
     * same key.
     */
    const val typeId = "typeId"

    @Composable
    override fun Content(navController: NavController, bundle: Bundle?) {
        // The initializer runs only when no view model exists yet for this owner, so
        // recompositions reuse the same instance and its loaded state.
        val viewModel = viewModel { AppComponent.factory.calculatorFactory.createConstructionTypesViewModel() }
        val viewState = viewModel.state.observeAsState()

        viewModel.actions.observeAsActions {
            when (it) {
                is ConstructionTypesViewModel.Action.BackToConstructionDetails -> {
                    // The id is stored first, then this entry is removed so the previous screen
                    // becomes current.
                    navController.saveResultToBackStackScreen(typeId, it.typeId)
                    navController.popBackStack()
                }
            }
        }

        ScreenContent(
            toolbar = {
                VekaToolbar(
                    title = stringResource(id = R.string.constructionType_list_title),
                    onBackClick = { navController.navigateUp() }
                )
            }
        ) {
            // A retry on empty data calls refresh, and the trailing lambda draws the loaded list,
            // where a tap calls selectedConstructionType.
            ResourceContent(
                state = viewState.value,
                emptyDataConfig = EmptyDataConfig(
                    title = stringResource(id = R.string.solutions_empty_title),
                    description = stringResource(id = R.string.common_empty_description),
                    onRetryClick = viewModel::refresh
                )
            ) { list ->

                ConstructionTypeContent(
                    types = list,
                    onConstructionClick = viewModel::selectedConstructionType
                )
            }
        }
    }
}
