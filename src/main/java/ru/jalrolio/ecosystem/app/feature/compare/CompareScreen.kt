/*
 * Declares a navigation destination that shows a comparison table for one CompareType, passed as
 * an integer route argument. screenName(type) writes the enum ordinal into the route, and Content
 * reads it back from the bundle to build a CompareViewModel through the app factory. Content
 * observes the view model's title, loading state, table data and difference filter. It routes the
 * view model's actions to back navigation or an error dialog, and sends delete, add and filter
 * changes back to the view model.
 */
package ru.jalrolio.ecosystem.app.feature.compare

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenNameWithParams
import ru.jalrolio.ecosystem.app.feature.navigation.screenNameWithParams
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.bind
import ru.jalrolio.ecosystem.feature.compare.presentation.CompareViewModel
import ru.jalrolio.ecosystem.library.entities.compare.CompareType

object CompareScreen : Screen {
    /**
     * The same key names both the route parameter and the bundle entry read in Content.
     */
    private const val compareType = "compareType"
    override val screenName = defaultScreenNameWithParams(CompareScreen, compareType)
    override val navArgs = listOf(
        navArgument(compareType) {
            // An int carries the enum ordinal, so reordering CompareType entries changes which
            // type an existing route resolves to.
            type = NavType.IntType
        }
    )

    /**
     * For example, a type with ordinal 1 passes 1 to screenNameWithParams.
     */
    fun screenName(type: CompareType): String {
        return screenNameWithParams(this, type.ordinal)
    }

    @Composable
    override fun Content(navController: NavController, bundle: Bundle?) {
        // A missing bundle falls back to ordinal 0, the first CompareType, and an ordinal outside
        // the enum's range throws.
        val type = CompareType.values()[bundle?.getInt(compareType) ?: 0]
        // The initializer runs only when no view model exists yet for this destination, so the
        // type captured here is fixed for that view model's lifetime.
        val vm: CompareViewModel = viewModel {
            AppComponent.factory.compareFactory.createCompareViewModel(compareType = type)
        }
        // The flag keeps the dialog visible until it is confirmed or dismissed, and because it
        // uses remember rather than a saveable state it is lost if the activity is recreated.
        var isAlertShow by remember { mutableStateOf(false) }

        vm.actions.bind { action ->
            when (action) {
                // Both routing actions pop this screen off the back stack.
                CompareViewModel.Action.RouteToChooseSections,
                CompareViewModel.Action.RouteToChooseSolutions ->
                    navController.navigateUp()

                is CompareViewModel.Action.ShowErrorDialog -> {
                    isAlertShow = true
                }
            }
        }
        val title = vm.title.observeAsState()
        val screenState = vm.state.observeAsState()
        val tableInfo = vm.tableInfo.observeAsState()
        val showOnlyDifferences = vm.showOnlyDifferences.observeAsState()

        ScreenContent(
            toolbar = {
                VekaToolbar(
                    title = title.value.toString(LocalContext.current),
                    onBackClick = { navController.navigateUp() }
                )
            },
            content = {
                ResourceContent(screenState.value, null) {
                    // The filter toggle writes straight into the view model's live data, which the
                    // observed state above feeds back into this call.
                    CompareContent(
                        tableInfo = tableInfo.value.toDomain(),
                        showOnlyDifferences = showOnlyDifferences.value,
                        showOnlyDifferencesChanged = { vm.showOnlyDifferences.value = it },
                        compareType = type,
                        onSectionDelete = vm::onRemoveSystemTapped,
                        onNewClick = vm::onAddNewSystemTapped
                    )
                }
            }
        )
        if (isAlertShow) {
            VekaAlertDialog(
                title = stringResource(R.string.compare_alert_title),
                confirmButtonText = stringResource(R.string.compare_button_clearly),
                onConfirm = { isAlertShow = false },
                onDismiss = { isAlertShow = false }
            )
        }
    }

    override fun bottomMenuConfig() = BottomMenuConfig.Hidden
}
