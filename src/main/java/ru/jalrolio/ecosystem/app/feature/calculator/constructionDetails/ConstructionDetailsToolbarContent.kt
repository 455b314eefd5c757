/*
 * Renders the construction details screen's toolbar: a title taken from the menu state, a back
 * action, and action buttons chosen by the construction status. The constructor captures the
 * state, status, navigation controller, view model and id once. Calling invoke() from a composable
 * draws the toolbar. Every button hands its click to a small callable object bound to the view
 * model, and the save-changes handler is also bound to constructionId.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import dev.icerock.moko.resources.compose.localized

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueOutlineButton
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.isSmallScreen
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionStatus
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel
import ru.jalrolio.ecosystem.library.entities.Menu

/**
 * Content for construction details screen Toolbars
 */
internal class ConstructionDetailsToolbarContent(
    private val menuState: State<Menu?>,
    private val status: ConstructionStatus,
    private val navController: NavController,
    private val viewModel: ConstructionDetailsViewModel,
    private val constructionId: Int,
) {

    /**
     * Operator form lets a caller write content() inside a composable; it only delegates to
     * SmallToolbar.
     */
    @Composable
    operator fun invoke() {
        SmallToolbar()
    }

    @Composable
    private fun SmallToolbar() {
        // Reading menuState.value during composition makes the toolbar recompose when the menu
        // changes; title is null when the menu or its title is null.
        val title = menuState.value?.title?.localized()
        VekaToolbar(
            title = title,
            onBackClick = RouteBackOrNavigateUp(status, navController, viewModel)
        ) {
            // Button side padding is 12 dp when isSmallScreen() is true and 48 dp otherwise,
            // shared by every button below.
            val toolbarButtonPadding = if (isSmallScreen()) 12.dp else 48.dp

            // The status is fixed for this instance, so the set of buttons changes only when a new
            // instance is built with another status.
            when (status) {
                ConstructionStatus.CREATE -> {
                    // A new construction gets a single save button, 172 to 216 dp wide and 48 dp
                    // tall, whose handler is given no constructionId.
                    BlueFilledButton(
                        text = stringResource(R.string.calculator_toolbar_save),
                        modifier = Modifier.widthIn(min = 172.dp, max = 216.dp).height(48.dp),
                        horizontalPadding = toolbarButtonPadding,
                        onClick = SaveConstructionWithoutId(viewModel)
                    )
                }
                // SAVED and DRAFT share one branch: save changes bound to constructionId, then a
                // 16 dp gap, then delete.
                ConstructionStatus.SAVED,
                ConstructionStatus.DRAFT -> {
                    BlueFilledButton(
                        text = stringResource(R.string.calculator_toolbar_saveChanges),
                        modifier = Modifier.height(48.dp),
                        horizontalPadding = toolbarButtonPadding,
                        onClick = SaveConstructionWithId(viewModel, constructionId)
                    )
                    Spacer(Modifier.width(16.dp))
                    BlueOutlineButton(
                        text = stringResource(R.string.calculator_toolbar_delete),
                        onClick = ShowDeleteDialogRef(viewModel),
                        modifier = Modifier.height(48.dp),
                        horizontalPadding = toolbarButtonPadding
                    )
                }
                // ADDING and every other status show only the title and back button, with no
                // action buttons.
                ConstructionStatus.ADDING -> {}
                else -> {}
            }
        }
    }

}
