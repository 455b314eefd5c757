/*
 * Converts between the generated network models and the app's own application entities, in both
 * directions. Inbound, list items and full request responses become Application rows and
 * ApplicationDetails screens. Their status and type enums go through per-model when-mappings, and
 * each createdAt string is parsed by toDateTime and then shortened by toDDMMYY. Outbound, the
 * creation form's ApplicationConstruction and its sashes, the contact preference and a status
 * change become request bodies. No state is shared, but a bad timestamp or an unsupported status
 * makes a mapping throw.
 */
package ru.jalrolio.ecosystem.library.mappers

import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.ISO8601
import com.soywiz.klock.parse
import dev.icerock.moko.network.generated.models.CreateUserConstructionRequestRequest
import dev.icerock.moko.network.generated.models.PartnerConstructionRequest
import dev.icerock.moko.network.generated.models.PartnerConstructionRequestChangeStatusRequest
import dev.icerock.moko.network.generated.models.PartnerConstructionRequestListItem
import dev.icerock.moko.network.generated.models.UserConstructionBaseObject
import dev.icerock.moko.network.generated.models.UserConstructionRequest
import dev.icerock.moko.network.generated.models.UserConstructionRequestConstruction
import dev.icerock.moko.network.generated.models.UserConstructionRequestListItem
import dev.icerock.moko.network.generated.models.UserConstructionSash
import ru.jalrolio.ecosystem.feature.applications.create.model.ApplicationConstruction
import ru.jalrolio.ecosystem.feature.applications.create.model.ConnectionType
import ru.jalrolio.ecosystem.feature.applications.detailed.model.ApplicationDetailedConstruction
import ru.jalrolio.ecosystem.feature.applications.detailed.model.ApplicationDetails
import ru.jalrolio.ecosystem.feature.applications.detailed.model.PartnerInfo
import ru.jalrolio.ecosystem.library.entities.applications.Application
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationType
import ru.jalrolio.ecosystem.library.entities.common.ConstructionSash

/**
 * The UI's BOTH choice is sent as the network's ANY contact type.
 */
fun ConnectionType.toNetworkElement() = when (this) {
    ConnectionType.PHONE -> CreateUserConstructionRequestRequest.PreferredContactType.PHONE
    ConnectionType.EMAIL -> CreateUserConstructionRequestRequest.PreferredContactType.EMAIL
    ConnectionType.BOTH -> CreateUserConstructionRequestRequest.PreferredContactType.ANY
}

/**
 * Missing partner or contract number shows as "-" in the list row. createdAt must match the
 * pattern in toDateTime, or this mapping throws.
 */
fun UserConstructionRequestListItem.toApplication() =
    Application(
        id = id,
        status = status.toApplicationStatus(),
        city = city,
        type = type.toApplicationType(),
        partner = partner?.name ?: "-",
        contract = contractNumber ?: "-",
        createdAt = createdAt.toDateTime().toDDMMYY()
    )

/**
 * Partner list items always show "-" for partner and contract, whatever the response holds.
 */
fun PartnerConstructionRequestListItem.toApplication() =
    Application(
        id = id,
        status = status.toApplicationStatus(),
        city = city,
        type = type.toApplicationType(),
        partner = "-",
        contract = "-",
        createdAt = createdAt.toDateTime().toDDMMYY()
    )

/**
 * windowsNumber is the construction count as text, so three constructions give "3" and a null list
 * gives "0". Partner fields become empty strings when no partner is attached.
 */
fun UserConstructionRequest.toApplicationDetails() =
    ApplicationDetails(
        id = id,
        name = name,
        phone = phone,
        email = email,
        city = city,
        comment = comment ?: "",
        status = status.toApplicationStatus(),
        type = type.toApplicationType(),
        createdAt = createdAt.toDateTime().toDDMMYY(),
        windowsNumber = "${constructionList.orEmpty().size}",
        partner = PartnerInfo(
            name = partner?.name ?: "",
            phone = partner?.phone ?: "",
            email = partner?.email ?: "",
            contract = contractNumber ?: ""
        ),
        constructions = constructionList.orEmpty().map { it.toApplicationDetailedConstruction() }
    )

/**
 * Builds the same ApplicationDetails shape as the user-side mapper, so changes to
 * ApplicationDetails must be made in both.
 */
fun PartnerConstructionRequest.toApplicationDetails() =
    ApplicationDetails(
        id = id,
        name = name,
        phone = phone,
        email = email,
        city = city,
        comment = comment ?: "",
        status = status.toApplicationStatus(),
        type = type.toApplicationType(),
        createdAt = createdAt.toDateTime().toDDMMYY(),
        windowsNumber = "${constructionList.orEmpty().size}",
        partner = PartnerInfo(
            name = partner?.name ?: "",
            phone = partner?.phone ?: "",
            email = partner?.email ?: "",
            contract = contractNumber ?: ""
        ),
        constructions = constructionList.orEmpty().map { it.toApplicationDetailedConstruction() }
    )

/**
 * size is filled only when both dimensions are present, so width 1200 and height 1400 give
 * "1200x1400", while a missing one gives "". Accessories are joined with Kotlin's default ", "
 * separator.
 */
fun UserConstructionRequestConstruction.toApplicationDetailedConstruction() =
    ApplicationDetailedConstruction(
        name = name ?: "",
        description = constructionType?.name ?: "",
        previewUrl = constructionType?.imageUrl?.value ?: "",
        size = if (width != null && height != null) "${width}x${height}" else "",
        glassType = doubleGlazingName ?: "",
        section = sectionName ?: "",
        laminationName = sectionColorSolutionName ?: "",
        fittingColorName = sectionFittingColorName ?: "",
        accessoryName = accessories.orEmpty().joinToString()
    )

/**
 * Copies the sash number and sash type id unchanged into the request model.
 */
fun ConstructionSash.toNetworkElement() = UserConstructionSash(
    number = number,
    sashTypeId = sashTypeId
)

/**
 * Only IN_PROGRESS and NOT_LEAD can be sent, as PROCESSED and REJECTED, which reverses the inbound
 * status mappings below. Any other status throws IllegalStateException through error, so callers
 * must offer only those two.
 */
fun ApplicationStatus.toPartnerConstructionRequestStatus() = when (this) {
    ApplicationStatus.IN_PROGRESS -> PartnerConstructionRequestChangeStatusRequest.Status.PROCESSED
    ApplicationStatus.NOT_LEAD -> PartnerConstructionRequestChangeStatusRequest.Status.REJECTED
    else -> error("This ApplicationStatus cannot be changed")
}

/**
 * Form selections are reduced to their ids, and the sashes are converted one by one in list order.
 */
fun ApplicationConstruction.toNetworkElement() = UserConstructionBaseObject(
    name = name,
    constructionTypeId = type.id,
    doubleGlazingId = doubleGlazing.id,
    sectionId = section.id,
    colorSolutionId = lamination.id,
    fittingColorId = fittings.id,
    houseTypeId = houseType.id,
    width = width,
    height = height,
    windowsill = isWindowSill,
    windowEbb = isWindowEbb,
    windowSlope = isWindowSlope,
    windowMosquitoNet = isWindowMosquitoNet,
    sashList = constructionSashes.map { it.toNetworkElement() }
)

/**
 * Parses a timestamp in the fixed form year-month-day, then hours:minutes:seconds separated by a
 * space. klock's parse throws on text that does not match the pattern, and .local takes the parsed
 * wall-clock time as given.
 */
private fun String.toDateTime(): DateTime {
    val format = DateFormat("yyyy-MM-dd HH:mm:ss")
    val parseToDate: DateTime = format.parse(this).local
    return parseToDate
}

/**
 * Drops the time of day and formats only the calendar date, using the pattern pair DDMMYY /
 * DD.MM.YY, so list rows and details show the same short date.
 */
private fun DateTime.toDDMMYY(): String {
    val dateItem = date
    val dateFormat = ISO8601.IsoDateTimeFormat("DDMMYY", "DD.MM.YY")
    return dateItem.format(dateFormat)
}

/**
 * The when is exhaustive with no else branch, so a new network status constant fails compilation
 * until it is mapped here. PROCESSED reads as IN_PROGRESS and REJECTED as NOT_LEAD.
 */
fun UserConstructionRequestListItem.Status.toApplicationStatus(): ApplicationStatus = when (this) {
    UserConstructionRequestListItem.Status.CLOSED -> ApplicationStatus.CLOSED
    UserConstructionRequestListItem.Status.PROCESSED -> ApplicationStatus.IN_PROGRESS
    UserConstructionRequestListItem.Status.NEW -> ApplicationStatus.NEW
    UserConstructionRequestListItem.Status.REJECTED -> ApplicationStatus.NOT_LEAD
}

/**
 * Same status mapping as the user list item, applied to the partner list model's own enum.
 */
fun PartnerConstructionRequestListItem.Status.toApplicationStatus(): ApplicationStatus = when (this) {
    PartnerConstructionRequestListItem.Status.CLOSED -> ApplicationStatus.CLOSED
    PartnerConstructionRequestListItem.Status.PROCESSED -> ApplicationStatus.IN_PROGRESS
    PartnerConstructionRequestListItem.Status.NEW -> ApplicationStatus.NEW
    PartnerConstructionRequestListItem.Status.REJECTED -> ApplicationStatus.NOT_LEAD
}

/**
 * Same status mapping, applied to the user detail response's enum.
 */
fun UserConstructionRequest.Status.toApplicationStatus(): ApplicationStatus = when (this) {
    UserConstructionRequest.Status.CLOSED -> ApplicationStatus.CLOSED
    UserConstructionRequest.Status.PROCESSED -> ApplicationStatus.IN_PROGRESS
    UserConstructionRequest.Status.NEW -> ApplicationStatus.NEW
    UserConstructionRequest.Status.REJECTED -> ApplicationStatus.NOT_LEAD
}

/**
 * Same status mapping, applied to the partner detail response's enum.
 */
fun PartnerConstructionRequest.Status.toApplicationStatus(): ApplicationStatus = when (this) {
    PartnerConstructionRequest.Status.CLOSED -> ApplicationStatus.CLOSED
    PartnerConstructionRequest.Status.PROCESSED -> ApplicationStatus.IN_PROGRESS
    PartnerConstructionRequest.Status.NEW -> ApplicationStatus.NEW
    PartnerConstructionRequest.Status.REJECTED -> ApplicationStatus.NOT_LEAD
}

/**
 * MAKING maps to MANUFACTURING and SERVICE to MAINTENANCE. The when is exhaustive, so a new
 * network type constant breaks compilation until it is mapped here.
 */
fun UserConstructionRequestListItem.Type.toApplicationType(): ApplicationType = when (this) {
    UserConstructionRequestListItem.Type.MAKING -> ApplicationType.MANUFACTURING
    UserConstructionRequestListItem.Type.SERVICE -> ApplicationType.MAINTENANCE
}

/**
 * Same type mapping, applied to the partner list model's enum.
 */
fun PartnerConstructionRequestListItem.Type.toApplicationType(): ApplicationType = when (this) {
    PartnerConstructionRequestListItem.Type.MAKING -> ApplicationType.MANUFACTURING
    PartnerConstructionRequestListItem.Type.SERVICE -> ApplicationType.MAINTENANCE
}

/**
 * Same type mapping, applied to the user detail response's enum.
 */
fun UserConstructionRequest.Type.toApplicationType(): ApplicationType = when (this) {
    UserConstructionRequest.Type.MAKING -> ApplicationType.MANUFACTURING
    UserConstructionRequest.Type.SERVICE -> ApplicationType.MAINTENANCE
}

/**
 * Same type mapping, applied to the partner detail response's enum.
 */
fun PartnerConstructionRequest.Type.toApplicationType(): ApplicationType = when (this) {
    PartnerConstructionRequest.Type.MAKING -> ApplicationType.MANUFACTURING
    PartnerConstructionRequest.Type.SERVICE -> ApplicationType.MAINTENANCE
}
