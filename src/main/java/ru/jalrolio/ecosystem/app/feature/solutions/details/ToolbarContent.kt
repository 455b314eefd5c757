/*
 * A composable callback that draws the details toolbar. Back and menu navigation go through the
 * NavController, and the two comparison buttons call the view model. Every State field is read
 * inside invoke, so a change to the menu, button title, enabled flag or section selection
 * recomposes the toolbar with the new values.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import dev.icerock.moko.resources.desc.StringDesc
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueOutlineButton
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.navigateFromMenu
import ru.jalrolio.ecosystem.feature.solutions.presentation.detail.SolutionDetailsViewModel
import ru.jalrolio.ecosystem.library.entities.Menu

class ToolbarContent(
    private val navController: NavController,
    private val menu: State<Menu?>,
    private val viewModel: SolutionDetailsViewModel,
    private val compareButtonTitle: State<StringDesc>,
    private val isCompareEnabled: State<Boolean>,
    private val isCurrentSectionSelected: State<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Back calls navigateUp, and menu item clicks are passed to the navigateFromMenu extension
        // as a function reference.
        VekaToolbar(
            menu = menu.value,
            onBackClick = { navController.navigateUp() },
            onMenuItemClick = navController::navigateFromMenu
        ) {
            // The compare button's title is a StringDesc resolved against the current Context, and
            // the button is disabled whenever isCompareEnabled is false.
            BlueFilledButton(
                text = compareButtonTitle.value.toString(LocalContext.current),
                modifier = Modifier.height(48.dp),
                horizontalPadding = 48.dp,
                enabled = isCompareEnabled.value,
                onClick = viewModel::routeToCompare,
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The outline button's label depends on isCurrentSectionSelected: true shows the
            // remove text and false shows the add text, while the same changeCompareState handler
            // runs in both cases.
            BlueOutlineButton(
                text = stringResource(
                    if (isCurrentSectionSelected.value) {
                        R.string.common_removeComparison
                    } else {
                        R.string.common_addComparison
                    }
                ),
                modifier = Modifier.height(48.dp),
                verticalPadding = 0.dp,
                horizontalPadding = 16.dp,
                onClick = viewModel::changeCompareState,
            )
        }
    }
}
