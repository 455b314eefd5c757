/*
 * Registers the destination that shows a section's example photos. Its route takes a required
 * integer section id and two optional string ids. Content parses those arguments and builds the
 * view model through AppComponent's sections factory, choosing the SectionType by whether both
 * optional ids are present. It then renders the view model's state through ResourceContent, under
 * a toolbar fed by the view model's menu. screenName is the route pattern with the optional ids;
 * screenNameFromSolution fills in all three, and the bottom menu is always hidden.
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenNameWithOptionalParams
import ru.jalrolio.ecosystem.app.feature.navigation.screenNameWithOptionalParams
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.navigateFromMenu
import ru.jalrolio.ecosystem.feature.sections.model.SectionType
import ru.jalrolio.ecosystem.feature.sections.presentation.SectionExamplesViewModel

/**
 * Фотографии примеров исполнения профиля. Роут как у SectionScreen: обязательный sectionId и
 * необязательные id решения, с которыми экран открыт из решения.
 */
object SectionExamplesScreen : Screen {

    private const val sectionId = "sectionId"

    private const val solutionCategoryId = "solutionCategoryId"

    private const val solutionId = "solutionId"

    /**
     * The optional ids are nullable strings that default to null, so a route without them still
     * matches. Content turns them back into Int itself.
     */
    override val navArgs: List<NamedNavArgument> = listOf(
        navArgument(name = sectionId) { type = NavType.IntType },
        navArgument(name = solutionCategoryId) {
            type = NavType.StringType
            nullable = true
            defaultValue = null
        },
        navArgument(name = solutionId) {
            type = NavType.StringType
            nullable = true
            defaultValue = null
        }
    )

    override val screenName: String =
        defaultScreenNameWithOptionalParams(listOf(sectionId), listOf(solutionCategoryId, solutionId))

    /**
     * Builds the route for opening this screen from a solution. The `this.` prefix picks the
     * argument-name constants, because the parameters of the same names shadow them.
     */
    fun screenNameFromSolution(solutionCategoryId: Int, solutionId: Int, sectionId: Int): String =
        screenNameWithOptionalParams(
            listOf(sectionId),
            listOf(
                this.solutionCategoryId to solutionCategoryId,
                this.solutionId to solutionId
            )
        )

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        // With a null bundle the function returns before composing anything, so the screen stays
        // empty.
        val sectionIdArg = args?.getInt(sectionId) ?: return
        // A missing argument stays null, but text that isn't a number makes toInt throw
        // NumberFormatException.
        val solutionCategoryIdArg = args.getString(solutionCategoryId)?.toInt()
        val solutionIdArg = args.getString(solutionId)?.toInt()

        // The initializer runs only when the owner holds no SectionExamplesViewModel yet, so the
        // arguments are read into the view model once per owner.
        val viewModel: SectionExamplesViewModel = viewModel(factory = viewModelFactory {
            initializer {
                // FromSolution is chosen only when both optional ids parsed. With just one of
                // them, for example solutionCategoryId "3" and no solutionId, the screen opens as
                // Default(sectionId) and the lone id is ignored.
                AppComponent.factory.sectionsFactory.createSectionExamplesViewModel(
                    if (solutionCategoryIdArg != null && solutionIdArg != null) {
                        SectionType.FromSolution(solutionCategoryIdArg, solutionIdArg, sectionIdArg)
                    } else {
                        SectionType.Default(sectionIdArg)
                    }
                )
            }
        })

        // Both values are observed as Compose state, so the toolbar and the body recompose
        // whenever the view model publishes a new menu or state.
        val menu by viewModel.menu.observeAsState()
        val state by viewModel.state.observeAsState()

        ScreenContent(
            toolbar = {
                VekaToolbar(
                    menu = menu,
                    onBackClick = { navController.navigateUp() },
                    onMenuItemClick = { items, index, item ->
                        navController.navigateFromMenu(items, index, item)
                    }
                )
            }
        ) {
            ResourceContent(state = state, emptyDataConfig = null, success = sectionExamplesSuccessContent)
        }
    }

    override fun bottomMenuConfig(): BottomMenuConfig = BottomMenuConfig.Hidden
}
