/*
 * Builds the toolbar for the section details screen. VekaToolbar gets the current menu, goes back
 * through NavController.navigateUp and handles menu clicks through navigateFromMenu. Its content
 * slot holds two comparison buttons, each 48 dp tall. The filled button shows the compare title
 * resolved against the current Context, is enabled by isCompareEnabled and routes to comparison
 * through the view model. The outline button toggles whether this section is in the comparison.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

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
import ru.jalrolio.ecosystem.feature.sections.presentation.SectionViewModel
import ru.jalrolio.ecosystem.library.entities.Menu

@Composable
internal fun SectionContentToolbar(
    navController: NavController,
    menu: State<Menu?>,
    viewModel: SectionViewModel,
    compareButtonTitle: State<StringDesc>,
    isCompareEnabled: State<Boolean>,
    isCurrentSectionSelected: State<Boolean>,
) {
    // The outline button's label follows isCurrentSectionSelected, showing the remove string when
    // true and the add string when false. Both buttons read State values during composition, so a
    // change to the title, the enabled flag or the selection recomposes them.
    VekaToolbar(
        menu = menu.value,
        onBackClick = { navController.navigateUp() },
        onMenuItemClick = { items, index, menuItem ->
            navController.navigateFromMenu(items, index, menuItem)
        },
        content = {
            BlueFilledButton(
                text = compareButtonTitle.value.toString(LocalContext.current),
                enabled = isCompareEnabled.value,
                modifier = Modifier.height(48.dp),
                horizontalPadding = 48.dp,
                onClick = viewModel::routeToCompare,
            )
            Spacer(Modifier.width(16.dp))
            BlueOutlineButton(
                text = stringResource(if (isCurrentSectionSelected.value) R.string.common_removeComparison else R.string.common_addComparison),
                verticalPadding = 0.dp,
                horizontalPadding = 16.dp,
                modifier = Modifier.height(48.dp),
                onClick = viewModel::changeCompareState,
            )
        },
    )
}
