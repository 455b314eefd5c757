/*
 * Wraps an id callback as a no-argument click action bound to one list item.
 */
package ru.jalrolio.ecosystem.app.feature.applications.list

import ru.jalrolio.ecosystem.library.entities.applications.PaginationItems

internal class ApplicationClickAction(
    private val onApplicationClick: (Int) -> Unit,
    private val unit: PaginationItems,
) : () -> Unit {
    override fun invoke() {
        // Unit must be an ApplicationItem, or the cast throws ClassCastException.
        onApplicationClick((unit as PaginationItems.ApplicationItem).id)
    }
}
