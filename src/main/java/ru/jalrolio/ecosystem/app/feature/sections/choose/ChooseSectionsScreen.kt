/*
 * Draws the catalog screen where the user picks sections to compare, tying a
 * ChooseSectionsViewModel to a toolbar and a section list. The model is built through the app's
 * dependency component, and the actions it emits become navigation calls. Its live data is read as
 * Compose state, and user events go back to it through method references. ResourceContent picks
 * what to show from the observed state, and the list is drawn only in its content slot.
 */
package ru.jalrolio.ecosystem.app.feature.sections.choose

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.compare.CompareScreen
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomBarItem
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.kit.EmptyDataConfig
import ru.jalrolio.ecosystem.app.utils.bind
import ru.jalrolio.ecosystem.feature.sections.presentation.ChooseSectionsViewModel
import ru.jalrolio.ecosystem.feature.sections.presentation.ChooseSectionsViewModel.Action
import ru.jalrolio.ecosystem.library.entities.compare.CompareType

object ChooseSectionsScreen : Screen {

    override val screenName: String = defaultScreenName()

    /**
     * The bottom bar stays shown on this screen, tied to the Catalog item.
     */
    override fun bottomMenuConfig() = BottomMenuConfig.Visible(BottomBarItem.Catalog)

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        // The factory lambda runs only when the current ViewModelStoreOwner has no instance yet,
        // so recompositions reuse the same model and its selection.
        val model: ChooseSectionsViewModel = viewModel {
            AppComponent.factory.sectionsFactory.createChooseSectionsViewModel()
        }

        model.actions.bind {
            when (it) {
                // RouteBack pops one entry off the back stack. RouteToCompare opens the compare
                // screen for the SECTIONS type.
                Action.RouteBack -> navController.navigateUp()
                Action.RouteToCompare -> navController.navigate(
                    CompareScreen.screenName(CompareType.SECTIONS)
                )
            }
        }

        val compareButtonText by model.compareButtonText.observeAsState()
        val state by model.state.observeAsState()
        val sections by model.chooseSections.observeAsState()
        val isCompareEnabled by model.isCompareEnabled.observeAsState()
        val selectedIds by model.selectedSectionIds.observeAsState()

        // Select-all is checked only when the selection is non-empty and its size equals the
        // section count. For example, 3 of 3 selected counts as checked, while 0 of 0 does not.
        ScreenContent(
            toolbar = {
                ChooseSectionsToolbar(
                    compareButtonText = compareButtonText.toString(LocalContext.current),
                    isCompareEnabled = isCompareEnabled,
                    selectAllChecked = selectedIds.isNotEmpty() && selectedIds.size == sections.size,
                    onSelectAllChanged = {
                        model.onSelectAllSectionsClick()
                    },
                    onAddToComparison = model::onCompareClick,
                    onCancelSelection = model::onCancelClick
                )
            },
            content = {
                ResourceContent(
                    state = state,
                    emptyDataConfig = EmptyDataConfig(
                        title = stringResource(R.string.sections_empty_title),
                        description = stringResource(R.string.sections_empty_description),
                        onRetryClick = model::refresh
                    )
                ) {
                    // The presentation items are mapped to domain objects on every recomposition
                    // of this slot.
                    ChooseSectionsContent(
                        sections.map { it.toDomain() },
                        onSectionClick = model::onSectionClick
                    )
                }
            }
        )
    }
}
