/*
 * Shows one section's details screen, either standalone or inside a solution. Navigation arguments
 * are read from the back stack Bundle and turned into a SectionType for a ViewModel built once per
 * entry. Actions from that ViewModel become navigation calls or dialog flags. Its LiveData values
 * are handed as Compose State objects to the toolbar and the content. Two saveable flags chain a
 * request dialog into a success dialog.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.applications.create.CreateApplicationScreen
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.ConstructionDetailsScreen
import ru.jalrolio.ecosystem.app.feature.calculator.constructionList.ConstructionListScreen
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenNameWithOptionalParams
import ru.jalrolio.ecosystem.app.feature.navigation.screenNameWithOptionalParams
import ru.jalrolio.ecosystem.app.feature.navigation.screenNameWithParams
import ru.jalrolio.ecosystem.app.feature.sections.choose.ChooseSectionsScreen
import ru.jalrolio.ecosystem.app.feature.sections.examples.SectionExamplesScreen
import ru.jalrolio.ecosystem.app.feature.sections.interactive.InteractiveSectionScreen
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.widget.dialog.HelpWithSelectionDialog
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.feature.sections.model.SectionType
import ru.jalrolio.ecosystem.feature.sections.presentation.SectionViewModel

/**
 * The viewModel factory calls this only when the owning back stack entry has no SectionViewModel
 * yet, so the SectionType is fixed at first creation. For example, a category and no solution id
 * gives Default(sectionId).
 */
private fun sectionViewModelInitializer(
    solutionCategoryId: Int?, solutionId: Int?, sectionId: Int
): SectionViewModel = AppComponent.factory.sectionsFactory.createSectionViewModel(
    // Both solution ids are needed to keep the solution context; otherwise it is a plain section.
    if (solutionCategoryId != null && solutionId != null) {
        SectionType.FromSolution(solutionCategoryId, solutionId, sectionId)
    } else {
        SectionType.Default(sectionId)
    }
)

/**
 * Returns a Boolean MutableState that rememberSaveable can store, so an open dialog stays open
 * after a configuration change.
 */
private fun isRequestDialogShowInitializer() = mutableStateOf(false)

private fun isSuccessfulRequestDialogShowInitializer() = mutableStateOf(false)

/**
 * This argument is required because it is neither nullable nor given a default value.
 */
private fun NavArgumentBuilder.sectionIdArgument() {
    type = NavType.IntType
}

/**
 * Uses the String type because Navigation's IntType does not allow nullable values. With a null
 * default, routes without the solution context still match. Content parses the value back with
 * toInt.
 */
private fun NavArgumentBuilder.solutionCategoryIdArgument() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

private fun NavArgumentBuilder.solutionIdArgument() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

object SectionScreen : Screen {

    /**
     * These key constants name the arguments in navArgs, in the route template and when reading
     * the Bundle, so all three stay in sync.
     */
    private const val sectionId: String = "sectionId"

    private const val solutionCategoryId = "solutionCategoryId"

    private const val solutionId = "solutionId"

    override val navArgs: List<NamedNavArgument> = listOf(
        navArgument(name = sectionId) { sectionIdArgument() },
        navArgument(name = solutionCategoryId) { solutionCategoryIdArgument() },
        navArgument(name = solutionId) { solutionIdArgument() }
    )

    /**
     * Built from the same keys as navArgs: sectionId as the required parameter and the two
     * solution ids as optional ones.
     */
    override val screenName: String =
        defaultScreenNameWithOptionalParams(listOf(sectionId), listOf(solutionCategoryId, solutionId))

    /**
     * Builds a concrete route rather than a template. The Int parameters shadow the key constants,
     * so listOf(sectionId) holds the id value. The option keys are written as literals that must
     * match the constants above.
     */
    fun screenNameFromSolution(
        solutionCategoryId: Int, solutionId: Int, sectionId: Int
    ): String {
        return screenNameWithOptionalParams(
            listOf(sectionId),
            listOf(
                "solutionCategoryId" to solutionCategoryId,
                "solutionId" to solutionId
            )
        )
    }

    @Composable
    override fun Content(
        navController: NavController,
        args: Bundle?
    ) {
        // Nothing is shown without navigation arguments
        val sectionIdArg = args?.getInt(sectionId) ?: return
        // A missing or null option stays null. A value that is not a number makes toInt throw
        // NumberFormatException.
        val solutionCategoryIdArg = args.getString(solutionCategoryId)?.toInt()
        val solutionIdArg = args.getString(solutionId)?.toInt()
        // The ViewModel is scoped to the current ViewModelStoreOwner, normally the back stack
        // entry. Recompositions reuse it and never call the initializer again.
        val sectionsViewModel = viewModel<SectionViewModel> {
            sectionViewModelInitializer(
                solutionCategoryId = solutionCategoryIdArg,
                solutionId = solutionIdArg,
                sectionId = sectionIdArg
            )
        }
        // Both flags survive recreation. The request dialog and the success dialog are driven only
        // by these states.
        val isRequestDialogShow = rememberSaveable { isRequestDialogShowInitializer() }
        val isSuccessfulRequestDialogShow =
            rememberSaveable { isSuccessfulRequestDialogShowInitializer() }

        // Actions are collected only while this composable is in the composition. Every branch
        // either navigates or sets a dialog flag, and none of them changes ViewModel state.
        sectionsViewModel.actions.observeAsActions { action ->
            when (action) {
                is SectionViewModel.Action.RouteToCalculatorFromSolutionSection -> {
                    // The solution-context calculator action opens construction details in
                    // creation mode. The plain RouteToCalculator action opens the construction
                    // list instead.
                    navController.navigate(ConstructionDetailsScreen.screenNameForCreation())
                }

                is SectionViewModel.Action.RouteToApplicationFromSolutionSection -> {
                    navController.navigate(CreateApplicationScreen.defaultScreenName())
                }

                SectionViewModel.Action.RouteToCompare -> {
                    navController.navigate(ChooseSectionsScreen.defaultScreenName())
                }

                SectionViewModel.Action.OnBackPressed -> {
                    navController.navigateUp()
                }

                SectionViewModel.Action.ShowContactDialog -> {
                    // Only raises the flag, and the dialog below appears on the next
                    // recomposition.
                    isRequestDialogShow.value = true
                }

                is SectionViewModel.Action.RouteToExamplesFromSolution -> {
                    // Forwards all three ids from the action so the examples screen keeps the
                    // solution context.
                    navController.navigate(SectionExamplesScreen.screenNameFromSolution(
                        action.solutionCategoryId,
                        action.solutionId,
                        action.sectionId
                    ))
                }

                is SectionViewModel.Action.RouteToApplication ->
                    navController.navigate(CreateApplicationScreen.defaultScreenName())

                is SectionViewModel.Action.RouteToExamples ->
                    navController.navigate(
                        SectionExamplesScreen.screenNameWithParams(action.sectionId)
                    )

                is SectionViewModel.Action.RouteToInteractiveModel ->
                    navController.navigate(
                        InteractiveSectionScreen.screenNameWithParams(
                            action.sectionId
                        )
                    )

                is SectionViewModel.Action.RouteToCalculator ->
                    navController.navigate(ConstructionListScreen.defaultScreenName())
            }
        }
        // observeAsState turns each LiveData into Compose State. The State objects themselves are
        // passed down, so their values are read inside the toolbar and content.
        val menu = sectionsViewModel.menu.observeAsState()
        val resourceState = sectionsViewModel.state.observeAsState()
        val compareButtonText = sectionsViewModel.compareButtonText.observeAsState()
        val selectedLaminationId = sectionsViewModel.selectedLaminationId.observeAsState()
        val isCompareEnabled = sectionsViewModel.isCompareEnabled.observeAsState()
        val isSectionSelected = sectionsViewModel.isCurrentSectionSelected.observeAsState()
        val interactiveModelUrl = sectionsViewModel.interactiveModelUrl.observeAsState()
        val isAuthorized = sectionsViewModel.isPartnerAuthorized.observeAsState()


        // On success this dialog clears its own flag before raising the success flag, so the two
        // dialogs show one after the other.
        if (isRequestDialogShow.value) {
            HelpWithSelectionDialog(
                dialogClose = { isRequestDialogShow.value = false },
                dialogSuccessful = {
                    isRequestDialogShow.value = false
                    isSuccessfulRequestDialogShow.value = true
                }
            )
        }

        // Confirm and dismiss do the same thing: both just hide the dialog.
        if (isSuccessfulRequestDialogShow.value) {
            VekaAlertDialog(
                icon = R.drawable.ic_success,
                title = stringResource(R.string.request_success),
                text = stringResource(R.string.request_success_info),
                confirmButtonText = stringResource(R.string.request_success_ok),
                onConfirm = { isSuccessfulRequestDialogShow.value = false },
                onDismiss = { isSuccessfulRequestDialogShow.value = false }
            )
        }

        // The toolbar gets the NavController and the ViewModel directly, so it can navigate or
        // send events without going through the action stream above.
        ScreenContent(
            toolbar = {
                SectionContentToolbar(
                    menu = menu,
                    compareButtonTitle = compareButtonText,
                    isCompareEnabled = isCompareEnabled,
                    isCurrentSectionSelected = isSectionSelected,
                    navController = navController,
                    viewModel = sectionsViewModel
                )
            },
            content = {
                SectionContentResource(
                    state = resourceState,
                    isPartnerAuthorized = isAuthorized,
                    sectionImageUrl = interactiveModelUrl,
                    selectedLaminationId = selectedLaminationId,
                    viewModel = sectionsViewModel
                )
            }
        )
    }

    /**
     * The bottom menu is hidden while this screen is shown.
     */
    override fun bottomMenuConfig(): BottomMenuConfig = BottomMenuConfig.Hidden
}
