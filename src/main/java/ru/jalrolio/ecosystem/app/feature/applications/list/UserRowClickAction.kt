/*
 * Binds the row-click callback to one list item, giving UserTableRowItem a no-argument action.
 */
package ru.jalrolio.ecosystem.app.feature.applications.list

import ru.jalrolio.ecosystem.library.entities.applications.PaginationItems

internal class UserRowClickAction(
    private val onApplicationClick: (Int) -> Unit,
    private val unit: PaginationItems,
) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException if unit is not an ApplicationItem.
        onApplicationClick((unit as PaginationItems.ApplicationItem).id)
    }
}
