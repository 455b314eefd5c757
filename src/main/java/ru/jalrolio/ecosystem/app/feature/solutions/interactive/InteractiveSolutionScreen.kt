/*
 * Defines a navigation destination that reads a category id and a solution id from its route,
 * builds a view model for that pair, and draws a toolbar plus a picker for color and fittings
 * variants. Content observes five live values from the view model and rebuilds the UI when any of
 * them changes. Whether a variant is selected is worked out here by comparing ids, and clicks are
 * passed on to the view model's handlers.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.interactive

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import dev.icerock.moko.resources.compose.localized
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenNameWithParams
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.feature.solutions.presentation.interactive.InteractiveSolutionViewModel
import ru.jalrolio.ecosystem.library.entities.solutions.InteractiveState

object InteractiveSolutionScreen : Screen {

    /**
     * These strings are both the route argument names and the Bundle keys that Content reads.
     */
    private const val solutionId = "solutionId"
    private const val categoryId = "categoryId"

    /**
     * Both arguments are declared IntType, so Content must read them with getInt.
     */
    override val navArgs: List<NamedNavArgument> = listOf(
        navArgument(categoryId) { type = NavType.IntType },
        navArgument(solutionId) { type = NavType.IntType }
    )

    override val screenName: String = defaultScreenNameWithParams(categoryId, solutionId)

    override fun bottomMenuConfig() = BottomMenuConfig.Hidden

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        args?.let {
            // The getInt argument still resolves to the String key constant, because a local val
            // is not in scope inside its own initializer.
            val categoryId = it.getInt(categoryId)
            val solutionId = it.getInt(solutionId)
            // The factory lambda runs only when no view model of this type exists for the current
            // owner, so the ids passed in are the ones seen at first creation.
            val viewModel: InteractiveSolutionViewModel = viewModel {
                AppComponent.factory.solutionsFactory.createInteractiveSolutionViewModel(
                    categoryId,
                    solutionId
                )
            }
            val state by viewModel.state.observeAsState()
            val colorFileUrl by viewModel.colorFileUrl.observeAsState()
            val fittingsFileUrl by viewModel.fittingsFileUrl.observeAsState()
            val selectedColorId by viewModel.selectedColorId.observeAsState()
            val selectedFittingsId by viewModel.selectedFittingsId.observeAsState()
            // The title is an empty string until the state holds InteractiveState data. A variant
            // is marked selected only when its id equals the observed selected id, so a null
            // selection marks none. Missing file URLs become empty strings.
            ScreenContent(
                toolbar = {
                    VekaToolbar(
                        title = (state.dataValue() as? InteractiveState)?.screenTitle?.localized() ?: "",
                        onBackClick = { navController.navigateUp() }
                    )
                },
                content = {
                    ResourceContent(state, null) { data ->
                        InteractiveSolutionContent(
                            colorVariants = data.colorVariants.map { colorVariant ->
                                colorVariant.toDomain(selectedColorId == colorVariant.id)
                            },
                            fittingVariants = data.fittingsVariants.map { fittingsVariant ->
                                fittingsVariant.toDomain(selectedFittingsId == fittingsVariant.id)
                            },
                            selectedColorUrl = colorFileUrl.orEmpty(),
                            selectedFittingUrl = fittingsFileUrl.orEmpty(),
                            onColorClick = viewModel::onColorClick,
                            onFittingClick = viewModel::onFittingsClick
                        )
                    }
                }
            )
        }
    }
}
