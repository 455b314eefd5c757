/*
 * Renders one user-facing application row as a UserTableRowItem. The row has a striped background,
 * a last-row flag and a click action that reports the item's id.
 */
package ru.jalrolio.ecosystem.app.feature.applications.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import ru.jalrolio.ecosystem.app.ui.theme.backgroundRowTableColor
import ru.jalrolio.ecosystem.library.entities.applications.PaginationItems

private class UserRowItem(
    private val unit: PaginationItems,
    private val index: Int,
    private val applications: List<PaginationItems>,
    private val onApplicationClick: (Int) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        UserTableRowItem(
            application = (unit as PaginationItems.ApplicationItem).toDomain(),
            background = when (index % 2 == 0) {
                true -> Color.White
                else -> backgroundRowTableColor
            },
            isLastItem = index == applications.lastIndex,
            onClick = UserRowClickAction(onApplicationClick, unit),
        )
    }
}
