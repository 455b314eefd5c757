/*
 * Renders one application row in a lazy list by turning a pagination item into a
 * PartnerTableRowItem. The row gets a striped background, a flag for the last row, and
 * take-to-work and open actions bound to that item's id.
 */
package ru.jalrolio.ecosystem.app.feature.applications.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import ru.jalrolio.ecosystem.app.ui.theme.backgroundRowTableColor
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus
import ru.jalrolio.ecosystem.library.entities.applications.PaginationItems

private class ApplicationRowItem(
    private val unit: PaginationItems,
    private val index: Int,
    private val applications: List<PaginationItems>,
    private val applicationsStatus: ApplicationStatus,
    private val isTakeToWorkSending: Boolean,
    private val onTakeToWorkClick: (Int) -> Unit,
    private val onApplicationClick: (Int) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The cast requires unit to be an ApplicationItem; any other PaginationItems subtype
        // throws here.
        PartnerTableRowItem(
            application = (unit as PaginationItems.ApplicationItem).toDomain(),
            status = applicationsStatus,
            background = when (index % 2 == 0) {
                true -> Color.White
                else -> backgroundRowTableColor
            },
            isTakeToWorkSending = isTakeToWorkSending,
            isLastItem = index == applications.lastIndex,
            onTakeToWorkClick = TakeToWorkClickAction(onTakeToWorkClick, unit),
            onClick = ApplicationClickAction(onApplicationClick, unit),
        )
    }
}
