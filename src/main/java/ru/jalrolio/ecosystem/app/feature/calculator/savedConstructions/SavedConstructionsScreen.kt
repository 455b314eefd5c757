/*
 * Shows a screen for choosing saved constructions, returns the chosen ids to the previous screen,
 * and can open construction creation. A view model, built once through the app factory, emits
 * one-off actions that drive navigation. Three observed values feed the UI: the load state, the
 * selected ids and the confirm-button text. List taps and button clicks go back to the view model,
 * which updates those values or emits the next action.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.savedConstructions

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import dev.icerock.moko.resources.compose.localized
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.ConstructionDetailsScreen
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.bind
import ru.jalrolio.ecosystem.app.utils.isSmallScreen
import ru.jalrolio.ecosystem.app.utils.saveResultToCreateApplicationScreen
import ru.jalrolio.ecosystem.feature.calculator.presentation.SavedConstructionsViewModel
import ru.jalrolio.ecosystem.feature.calculator.presentation.SavedConstructionsViewModel.Action

object SavedConstructionsScreen : Screen {
    /**
     * Key for the returned ids. The action handler below uses this constant, because it is
     * declared before the local state of the same name.
     */
    const val selectedIds = "selectedIds"
    override val screenName: String = defaultScreenName()

    /**
     * The bottom menu stays hidden while this screen is shown.
     */
    override fun bottomMenuConfig(): BottomMenuConfig = BottomMenuConfig.Hidden

    @Composable
    override fun Content(navController: NavController, bundle: Bundle?) {
        // The factory lambda runs only when no view model of this type exists for the current
        // owner, so recompositions reuse the same instance and its selection.
        val viewModel = viewModel<SavedConstructionsViewModel> {
            AppComponent.factory.calculatorFactory.createSavedConstructionsViewModel()
        }
        viewModel.actions.bind {
            // The ids are turned into an IntArray and saved under the key before the back stack is
            // popped. Any other action besides creation is ignored.
            if (it is Action.RouteBackWithConstructions) {
                navController.saveResultToCreateApplicationScreen(
                    selectedIds,
                    it.ids.toIntArray()
                )
                navController.popBackStack()
            } else if (it == Action.RouteToCreateConstruction) {
                // Opens the construction details screen with the route meant for the application
                // flow.
                navController.navigate(ConstructionDetailsScreen.screenNameForApplication())
            }
        }
        val state = viewModel.state.observeAsState()
        val selectedIds = viewModel.selectedSavedConstructionsIds.observeAsState()
        val selectionButtonText = viewModel.confirmSelectionButtonText.observeAsState()
        ScreenContent(
            toolbar = {
                VekaToolbar(
                    title = stringResource(R.string.savedConstructions_headerTitle),
                    onBackClick = { navController.navigateUp() }
                ) {
                    // Trims the button padding from 48dp to 12dp on small screens.
                    val marginRight = if (isSmallScreen()) 12.dp else 48.dp
                    // The confirm button is left out when the state is empty. It stays disabled
                    // until at least one id is selected.
                    if (!state.value.isEmpty()) {
                        BlueFilledButton(
                            text = selectionButtonText.value.localized(),
                            modifier = Modifier
                                .widthIn(min = 172.dp)
                                .height(48.dp),
                            horizontalPadding = marginRight,
                            enabled = selectedIds.value.isNotEmpty()
                        ) { viewModel.onConfirmChoiceClick() }
                    }
                }
            }
        ) {
            // An empty state shows the placeholder with a create action. Otherwise the loaded data
            // is passed to the list.
            ResourceContent(
                state.value,
                empty = {
                    EmptySavedConstructionsListContent(
                        modifier = Modifier.fillMaxSize(),
                        onCreateClick = viewModel::onCreateConstructionClick
                    )
                }
            ) {
                // Each tap on a construction goes to the view model, which owns the selection
                // passed back in here.
                SavedConstructionsContent(
                    it,
                    selectedIds.value,
                    viewModel::onSavedConstructionClick
                )
            }
        }
    }
}
