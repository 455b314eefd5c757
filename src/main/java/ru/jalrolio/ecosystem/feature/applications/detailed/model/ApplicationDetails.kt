/*
 * Gathers everything shown for one application: contact data, status and type, partner info and
 * its constructions. Email is the only nullable field, and createdAt and windowsNumber are plain
 * strings.
 */
package ru.jalrolio.ecosystem.feature.applications.detailed.model

import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationType

data class ApplicationDetails(
    val id: Int,
    val name: String,
    val phone: String,
    val email: String?,
    val city: String,
    val comment: String,
    val status: ApplicationStatus,
    val type: ApplicationType,
    val createdAt: String,
    val partner: PartnerInfo,
    val windowsNumber: String,
    val constructions: List<ApplicationDetailedConstruction>
)
