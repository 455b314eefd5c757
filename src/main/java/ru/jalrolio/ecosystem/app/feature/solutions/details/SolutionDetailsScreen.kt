/*
 * Shows the details of one solution within a category, identified by two integer route arguments
 * that navigation places in the Bundle. Content reads both ids and gets or creates the view model
 * through the app factory. It binds the view model's actions to navigation or to a dialog flag,
 * then passes the observed LiveData states to the toolbar and the body. Two saveable flags drive a
 * chain of dialogs: the help request dialog and, once it reports success, a confirmation alert.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.details

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.applications.create.CreateApplicationScreen
import ru.jalrolio.ecosystem.app.feature.calculator.constructionList.ConstructionListScreen
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomBarItem
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenNameWithParams
import ru.jalrolio.ecosystem.app.feature.navigation.screenNameWithParams
import ru.jalrolio.ecosystem.app.feature.sections.details.SectionScreen
import ru.jalrolio.ecosystem.app.feature.solutions.choose.ChooseSolutionsScreen
import ru.jalrolio.ecosystem.app.feature.solutions.interactive.InteractiveSolutionScreen
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.widget.dialog.HelpWithSelectionDialog
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.app.utils.bind
import ru.jalrolio.ecosystem.feature.solutions.presentation.detail.SolutionDetailsViewModel

object SolutionDetailsScreen : Screen {

    /**
     * Each of these names is both a route parameter and a Bundle key in Content, so the two uses
     * must stay the same string.
     */
    private const val categoryId = "categoryId"
    private const val solutionId = "solutionId"
    override val screenName = defaultScreenNameWithParams(categoryId, solutionId)
    /**
     * Both arguments are IntType so they arrive as Ints and can be read with getInt; with another
     * type here, getInt would fall back to 0.
     */
    override val navArgs: List<NamedNavArgument> = listOf(
        navArgument(categoryId) { type = NavType.IntType },
        navArgument(solutionId) { type = NavType.IntType }
    )

    override fun bottomMenuConfig(): BottomMenuConfig.Visible = BottomMenuConfig.Visible(
        bottomItem = BottomBarItem.Catalog
    )

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        // With no arguments nothing is composed, neither the content nor the dialogs.
        args ?: return
        // getInt returns 0 for an absent key, so a route without an id gives 0 rather than
        // failing.
        val categoryIdValue = args.getInt(categoryId)
        val solutionIdValue = args.getInt(solutionId)

        // The initializer runs only when the current ViewModelStoreOwner holds no view model of
        // this type yet; recompositions reuse that instance with the ids from its first creation.
        val viewModel: SolutionDetailsViewModel = viewModel(
            initializer = { AppComponent.factory.solutionsFactory.createSolutionDetailsViewModel(categoryIdValue, solutionIdValue) }
        )

        // rememberSaveable keeps both flags across configuration changes and recreation, so an
        // open dialog is still open after rotation.
        var showRequestDialogState by rememberSaveable {
            mutableStateOf(false)
        }
        var showSuccessDialogState by rememberSaveable {
            mutableStateOf(false)
        }
        // Every action except ShowHelpRequest navigates to a new destination; ShowHelpRequest only
        // raises the dialog flag on this screen.
        viewModel.actions.bind { event ->
            when (event) {
                is SolutionDetailsViewModel.Action.RouteToCalculator -> {
                    navController.navigate(defaultScreenName(ConstructionListScreen))
                }

                is SolutionDetailsViewModel.Action.RouteToApplication -> {
                    navController.navigate(defaultScreenName(CreateApplicationScreen))
                }

                is SolutionDetailsViewModel.Action.RouteToInteractiveModel -> {
                    val interactiveScreen = screenNameWithParams(
                        InteractiveSolutionScreen,
                        event.categoryId,
                        event.solutionId
                    )
                    navController.navigate(interactiveScreen)
                }

                // This case is matched by equality rather than by type because the action carries
                // no data.
                SolutionDetailsViewModel.Action.ShowHelpRequest -> {
                    showRequestDialogState = true
                }

                is SolutionDetailsViewModel.Action.RouteToSection -> {
                    navController.navigate(SectionScreen.screenNameFromSolution(event.categoryId, event.solutionId, event.sectionId))
                }

                is SolutionDetailsViewModel.Action.RouteToCompare -> {
                    // Only the category id is passed, so the comparison screen gets no solution id
                    // from here.
                    val compareScreen = screenNameWithParams(
                        ChooseSolutionsScreen,
                        event.categoryId,
                    )
                    navController.navigate(compareScreen)
                }
            }
        }
        // Each State object is passed whole rather than unwrapped, so the bodies read the current
        // value when they recompose.
        val menu = viewModel.menu.observeAsState()
        val state = viewModel.state.observeAsState()
        val isCurrentSolutionSelected = viewModel.isCurrentSolutionSelected.observeAsState()
        val isCompareEnabled = viewModel.isCompareEnabled.observeAsState()
        val compareButtonText = viewModel.compareButtonText.observeAsState()
        val isPartnerAuthorized = viewModel.isPartnerAuthorized.observeAsState()

        ScreenContent(
            // The two bodies are classes typed as composable lambdas; their invoke is called
            // directly, as the function-type bridge of such a class is not generated.
            toolbar = {
                ToolbarContent(
                    navController, menu, viewModel, compareButtonText, isCompareEnabled, isCurrentSolutionSelected
                ).invoke()
            },
            content = { ResourceContentBody(state, viewModel, isPartnerAuthorized).invoke() },
        )

        if (showRequestDialogState) {
            // On success one callback closes the request dialog and opens the success alert, so
            // the alert takes the dialog's place.
            HelpWithSelectionDialog(
                dialogClose = { showRequestDialogState = false },
                dialogSuccessful = {
                    showRequestDialogState = false
                    showSuccessDialogState = true
                }
            )
        }
        if (showSuccessDialogState) {
            // Dismissing and confirming both just clear the flag, so confirming has no further
            // effect.
            VekaAlertDialog(
                icon = R.drawable.ic_success,
                title = stringResource(id = R.string.request_success),
                text = stringResource(id = R.string.request_success_info),
                confirmButtonText = stringResource(id = R.string.request_success_ok),
                onDismiss = { showSuccessDialogState = false },
                onConfirm = { showSuccessDialogState = false }
            )
        }
    }
}
