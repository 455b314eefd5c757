/*
 * Binds the take-to-work callback to one list item as a no-argument action.
 */
package ru.jalrolio.ecosystem.app.feature.applications.list

import ru.jalrolio.ecosystem.library.entities.applications.PaginationItems

internal class TakeToWorkClickAction(
    private val onTakeToWorkClick: (Int) -> Unit,
    private val unit: PaginationItems,
) : () -> Unit {
    override fun invoke() {
        // The id is read at click time, and unit must be an ApplicationItem.
        onTakeToWorkClick((unit as PaginationItems.ApplicationItem).id)
    }
}
