/*
 * Fixed set of four statuses; ordinal order follows declaration, so NEW is first.
 */
package ru.jalrolio.ecosystem.library.entities.applications

enum class ApplicationStatus {
    NEW,
    IN_PROGRESS,
    CLOSED,
    NOT_LEAD
}
