/*
 * Registers the destination that shows a section's interactive model with lamination choices,
 * keyed by one integer section id. Content builds InteractiveSectionViewModel from that id through
 * the sections factory. It observes the view model's state, title, model URL and selected
 * lamination id, and passes them to InteractiveSectionContent inside ResourceContent. A lamination
 * click raises a saved local counter and forwards the lamination to sectionWasSelected. The bottom
 * menu is hidden.
 */
package ru.jalrolio.ecosystem.app.feature.sections.interactive

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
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
import ru.jalrolio.ecosystem.feature.sections.presentation.InteractiveSectionViewModel

/**
 * 3D-модель профиля с выбором ламинации.
 */
object InteractiveSectionScreen : Screen {

    private const val sectionId = "sectionId"

    override val navArgs: List<NamedNavArgument> = listOf(
        navArgument(sectionId) { type = NavType.IntType }
    )

    override val screenName: String = defaultScreenNameWithParams(sectionId)

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        // A null bundle returns before anything is composed, leaving the screen empty.
        val sectionIdArg = args?.getInt(sectionId) ?: return

        val viewModel: InteractiveSectionViewModel = viewModel(factory = viewModelFactory {
            initializer {
                // Runs only when the owner has no InteractiveSectionViewModel yet, so the section
                // id is read once per owner.
                AppComponent.factory.sectionsFactory.createInteractiveSectionViewModel(sectionIdArg)
            }
        })

        // Four separate streams are observed, so the title, the model URL and the selection can
        // each change without reloading the section state.
        val state by viewModel.state.observeAsState()
        val title by viewModel.titleHeader.observeAsState()
        val modelUrl by viewModel.modelUrl.observeAsState()
        val laminationId by viewModel.laminationId.observeAsState()
        // Each lamination click loads another model; the touch hint is shown only for the first one.
        var countLoadingHint by rememberSaveable { mutableStateOf(0) }

        ScreenContent(
            toolbar = {
                VekaToolbar(title = title.localized(), onBackClick = { navController.navigateUp() })
            }
        ) {
            // The success lambda receives the loaded section, and its colorSolutions list becomes
            // the lamination choices. The model URL and the selected id come from the separately
            // observed values, not from the section.
            ResourceContent(state = state, emptyDataConfig = null) { section ->
                InteractiveSectionContent(
                    laminations = section.colorSolutions,
                    modelUrl = modelUrl,
                    // No lamination is selected while the id is null; -1 matches none.
                    selectedLaminationId = laminationId ?: -1,
                    countLoadingHint = countLoadingHint,
                    onLaminationClick = {
                        countLoadingHint++
                        viewModel.sectionWasSelected(it)
                    }
                )
            }
        }
    }

    override fun bottomMenuConfig(): BottomMenuConfig = BottomMenuConfig.Hidden
}
