/*
 * Shows a selectable list of solutions for one category and lets the user send the selection to
 * comparison. The category id arrives as an int navigation argument and is passed to the view
 * model factory. Navigation actions from the view model either go back or open the comparison
 * screen for solutions. Several observed view model streams drive the toolbar, and the list is
 * wrapped in a resource state view that offers a retry.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.choose

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.compare.CompareScreen
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomBarItem
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenNameWithParams
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.kit.EmptyDataConfig
import ru.jalrolio.ecosystem.app.utils.bind
import ru.jalrolio.ecosystem.feature.solutions.presentation.choose.ChooseSolutionsViewModel
import ru.jalrolio.ecosystem.library.entities.compare.CompareType

object ChooseSolutionsScreen : Screen {

	/**
	 * The argument name must match the placeholder in screenName, or the bundle lookup below finds
	 * nothing.
	 */
	override val navArgs: List<NamedNavArgument> = listOf(
		navArgument(name = categoryId) { type = NavType.IntType }
	)

	override val screenName: String = defaultScreenNameWithParams(categoryId)

	override fun bottomMenuConfig() = BottomMenuConfig.Visible(BottomBarItem.Catalog)

	@Composable
	@Suppress("LongMethod")
	override fun Content(
		navController: NavController,
		args: Bundle?,
	) {

		// -1 when no arguments were passed
		val categoryIdArg: Int = args?.getInt(categoryId) ?: -1

		// The initializer lambda runs only when no view model exists yet for the current owner, so
		// the category id is read once, at creation.
		val viewModel =
			viewModel { AppComponent.factory.solutionsFactory.createChooseSolutionsViewModel(solutionsGroupId = categoryIdArg) }

		viewModel.actions.bind { action ->

			when (action) {

				ChooseSolutionsViewModel.Action.RouteBack -> navController.navigateUp()

				// Comparison always opens in solutions mode.
				ChooseSolutionsViewModel.Action.RouteToCompare -> navController.navigate(
					CompareScreen.screenName(CompareType.SOLUTIONS)
				)
			}
		}

		val compareButtonText by viewModel.compareButtonText.observeAsState()

		val screenState by viewModel.state.observeAsState()

		val chooseSolutions by viewModel.chooseSolutions.observeAsState()

		val isCompareEnabled by viewModel.isCompareEnabled.observeAsState()

		val selectedSolutionIds by viewModel.selectedSolutionIds.observeAsState()

		// Select-all is checked only when every solution is selected, for example 3 of 3. The
		// isNotEmpty guard keeps it unchecked for an empty list, where 0 == 0 would otherwise
		// pass.
		ScreenContent(
			toolbar = {
				val context = LocalContext.current
				ChooseSolutionsToolbar(
					compareButtonText = compareButtonText.toString(context), isCompareEnabled = isCompareEnabled,
					selectAllChecked = selectedSolutionIds.isNotEmpty() && selectedSolutionIds.size == chooseSolutions.size,
					onSelectAllChanged = { viewModel.onSelectAllSolutionsClick() },
					onAddToComparison = viewModel::onCompareClick,
					onCancelSelection = viewModel::onCancelClick
				)
			},
		) {
			// The empty-data state offers a retry that calls refresh on the view model.
			ResourceContent(
				state = screenState,
				emptyDataConfig = EmptyDataConfig(
					title = stringResource(R.string.solutions_empty_title),
					description = stringResource(R.string.common_empty_description),
					onRetryClick = viewModel::refresh,
				),
			) {
				ChooseSolutionsContent(
					solutions = chooseSolutions.map { solution ->
						solution.toDomain()
					},
					onSolutionClick = viewModel::onSolutionClick
				)
			}
		}
	}

	/**
	 * As a const, the value is inlined at compile time, so the initializers above can use it even
	 * though it is declared last.
	 */
	private const val categoryId = "categoryId"
}
