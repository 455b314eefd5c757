/*
 * Maps ApplicationDetails to ApplicationInfo, converting status and type to string resources and
 * status to a colour.
 */
package ru.jalrolio.ecosystem.app.feature.applications.details

import ru.jalrolio.ecosystem.app.feature.applications.list.toProgressColor
import ru.jalrolio.ecosystem.app.feature.applications.list.toStringResource
import ru.jalrolio.ecosystem.feature.applications.detailed.model.ApplicationDetails

/**
 * Arguments are positional and must follow the constructor order; email goes through orEmpty, so
 * null becomes an empty string.
 */
fun ApplicationDetails.toApplicationInfo() = ApplicationInfo(
    id,
    status.toStringResource(),
    status.toProgressColor(),
    type.toStringResource(),
    name,
    phone,
    email.orEmpty(),
    city,
    partner.name,
    partner.phone,
    partner.email,
    partner.contract,
    createdAt,
    windowsNumber
)
