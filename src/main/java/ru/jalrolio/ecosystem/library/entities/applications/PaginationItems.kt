/*
 * Rows of a paged list, each either one application's data or a loading marker.
 */
package ru.jalrolio.ecosystem.library.entities.applications

sealed class PaginationItems {
    /**
     * Carries the same seven fields as Application, as a row subtype.
     */
    data class ApplicationItem(
        val id: Int,
        val status: ApplicationStatus,
        val city: String?,
        val type: ApplicationType,
        val partner: String,
        val contract: String,
        val createdAt: String
    ): PaginationItems()

    /**
     * A singleton, so every loading row is one shared instance.
     */
    object LoadingItem: PaginationItems()
}
