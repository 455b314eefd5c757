/*
 * Maps library application entities into the display model. Status becomes both a string resource
 * and a colour, type becomes a string resource, and the creation date becomes a dd.MM.yy string.
 * Each when lists every enum entry without an else branch. Adding an entry to ApplicationStatus or
 * ApplicationType therefore stops compilation until a mapping is added here.
 */
package ru.jalrolio.ecosystem.app.feature.applications.list

import com.soywiz.klock.DateFormat
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.statusCompletedColor
import ru.jalrolio.ecosystem.app.ui.theme.statusInProgressColor
import ru.jalrolio.ecosystem.app.ui.theme.statusNotLeadColor
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationType
import ru.jalrolio.ecosystem.library.entities.applications.PaginationItems

internal fun getDateFormat() = DateFormat("dd.MM.yy")

internal fun PaginationItems.ApplicationItem.toDomain() = Application(
    id = id,
    status = status.toStringResource(),
    city = city,
    indicator = status.toProgressColor(),
    type = type.toStringResource(),
    partner = partner,
    contract = contract,
    createdAt = createdAt.format(DateFormat("dd.MM.yy"))
)

internal fun ApplicationStatus.toStringResource() = when (this) {
    ApplicationStatus.NEW -> R.string.applications_status_new
    ApplicationStatus.IN_PROGRESS -> R.string.applications_status_inProgress
    ApplicationStatus.NOT_LEAD -> R.string.application_notLead
    ApplicationStatus.CLOSED -> R.string.applications_status_completed
}

internal fun ApplicationStatus.toProgressColor() = when (this) {
    // NEW shares the in-progress colour, so in the list the two statuses differ only by their
    // text.
    ApplicationStatus.NEW -> statusInProgressColor
    ApplicationStatus.IN_PROGRESS -> statusInProgressColor
    ApplicationStatus.NOT_LEAD -> statusNotLeadColor
    ApplicationStatus.CLOSED -> statusCompletedColor
}

internal fun ApplicationType.toStringResource() = when (this) {
    ApplicationType.MAINTENANCE -> R.string.applications_type_maintenance
    ApplicationType.MANUFACTURING -> R.string.applications_type_manufacturing
}
