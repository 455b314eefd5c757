/*
 * Fetches construction requests from one of two generated network APIs, picked by client type or
 * auth status, and exposes the results as read-only state flows. The loaded list and the
 * new-request count live in private mutable flows that only this class writes, while callers
 * observe applications and newApplicationCount. Domain statuses go through a private mapping to
 * request strings before each list or count query, and status changes use a separate mapper.
 * Changing a partner request's status triggers a count reload, and clearing storage resets both
 * flows.
 */
package ru.jalrolio.ecosystem.library.repositories

import dev.icerock.moko.network.generated.apis.PartnerConstructionRequestApi
import dev.icerock.moko.network.generated.apis.UserConstructionRequestApi
import dev.icerock.moko.network.generated.models.CreateUserConstructionRequestRequest
import dev.icerock.moko.network.generated.models.PartnerConstructionRequestChangeStatusRequest
import dev.icerock.moko.network.generated.models.PartnerConstructionRequestListItem
import dev.icerock.moko.network.generated.models.UserConstructionRequestListItem

import java.io.IOException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

import ru.jalrolio.ecosystem.feature.applications.create.model.ApplicationConstruction
import ru.jalrolio.ecosystem.feature.applications.create.model.ConnectionType
import ru.jalrolio.ecosystem.feature.applications.detailed.model.ApplicationDetails
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus
import ru.jalrolio.ecosystem.library.entities.applications.Application
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus
import ru.jalrolio.ecosystem.library.mappers.toApplication
import ru.jalrolio.ecosystem.library.mappers.toApplicationDetails
import ru.jalrolio.ecosystem.library.mappers.toNetworkElement
import ru.jalrolio.ecosystem.library.mappers.toPartnerConstructionRequestStatus

class ApplicationsDomainRepository(
    private val authRepository: AuthDomainRepository,
    private val userConstructionRequestApi: UserConstructionRequestApi,
    private val partnerConstructionRequestApi: PartnerConstructionRequestApi,
) {

    /**
     * Holds only the most recently loaded page: each load replaces it rather than appending, so
     * offset and limit decide which slice is visible.
     */
    private val _applications = MutableStateFlow<List<Application>>(emptyList())
    val applications: StateFlow<List<Application>> = _applications.asStateFlow()

    /**
     * Null means no count is known: before the first reload, after clearing, or when the user is
     * not authorized.
     */
    private val _newApplicationCount = MutableStateFlow<Int?>(null)
    val newApplicationCount: StateFlow<Int?> = _newApplicationCount.asStateFlow()

    suspend fun loadApplications(
        clientType: ClientType?,
        offset: Int?,
        limit: Int?,
        status: ApplicationStatus?,
    ) {
        // B2C goes to the user API, and null or any other client type goes to the partner API; a
        // missing data payload yields an empty list.
        _applications.value = when (clientType) {
            ClientType.B2C -> {
                val requestStatus = status.toRequestStatus()
                // Only the user endpoint is asked to sort, by creation time.
                userConstructionRequestApi.getListUserConstructionRequests(
                    limit = limit,
                    offset = offset,
                    sortBy = "createdAt",
                    status = requestStatus,
                )
                    .item1
                    .data
                    .orEmpty()
                    .map(UserConstructionRequestListItem::toApplication)
            }
            else -> {
                val requestStatus = status.toRequestStatus()
                partnerConstructionRequestApi.getPartnerConstructionRequests(
                    status = requestStatus,
                    limit = limit,
                    offset = offset,
                )
                    .item1
                    .data
                    .orEmpty()
                    .map(PartnerConstructionRequestListItem::toApplication)
            }
        }
    }

    fun clearApplicationsStorage() {
        _applications.value = emptyList()
        removeNewApplicationCount()
    }

    fun removeNewApplicationCount() {
        _newApplicationCount.value = null
    }

    suspend fun reloadNewApplicationCount() {
        // Reads the current auth status once rather than following it, so the count stays
        // unchanged until this is called again.
        _newApplicationCount.value = when (authRepository.userAuthStatus.first()) {
            UserAuthStatus.AUTHORIZED_USER -> {
                // Users get a count of their in-progress requests, sent as "PROCESSED", while
                // partners get a count of their new ones.
                val requestStatus = ApplicationStatus.IN_PROGRESS.toRequestStatus()
                userConstructionRequestApi.getUserConstructionRequestCount(status = requestStatus)
                    .item1
                    .data
            }
            UserAuthStatus.AUTHORIZED_PARTNER -> {
                val requestStatus = ApplicationStatus.NEW.toRequestStatus()
                partnerConstructionRequestApi.getPartnerConstructionRequestCount(status = requestStatus)
                    .item1
                    .data
            }
            UserAuthStatus.NOT_AUTHORIZED -> {
                null
            }
        }
    }

    suspend fun getApplication(
        applicationId: Int,
        clientType: ClientType?,
    ): ApplicationDetails {
        // Missing data throws IllegalStateException through error, so callers get either details
        // or an exception, never null.
        return when (clientType) {
            ClientType.B2C -> {
                userConstructionRequestApi.getUserConstructionRequest(id = applicationId)
                    .item1
                    .data
                    ?.toApplicationDetails() ?: error("applicationsDetails not found")
            }
            else -> {
                partnerConstructionRequestApi.getPartnerConstructionRequestInfo(applicationId)
                    .item1
                    .data
                    ?.toApplicationDetails() ?: error("applicationsDetails not found")
            }
        }
    }

    suspend fun changePartnerConstructionStatus(
        applicationId: Int,
        status: ApplicationStatus,
    ) {
        partnerConstructionRequestApi.changePartnerConstructionRequestStatus(
            id = applicationId,
            partnerConstructionRequestChangeStatusRequest = PartnerConstructionRequestChangeStatusRequest(
                status = status.toPartnerConstructionRequestStatus(),
            ),
        )
        // Refreshes the count so that a request moved out of NEW stops counting; the applications
        // list is not reloaded here.
        reloadNewApplicationCount()
    }

    @Throws(IOException::class)
    suspend fun createApplication(
        name: String,
        city: String?,
        phone: String,
        email: String?,
        comment: String?,
        connectionType: ConnectionType,
        constructions: List<ApplicationConstruction>,
    ) {
        // Every request created here has type MAKING; a null city is sent as an empty string,
        // while email and comment may stay null.
        userConstructionRequestApi.createUserConstructionRequest(
            body = CreateUserConstructionRequestRequest(
                name = name,
                phone = phone,
                city = city.orEmpty(),
                preferredContactType = connectionType.toNetworkElement(),
                type = CreateUserConstructionRequestRequest.Type.MAKING,
                email = email,
                comment = comment,
                userConstructionList = constructions.map(ApplicationConstruction::toNetworkElement),
            )
        )
    }

    /**
     * Maps a nullable domain status to the query string used by list and count calls; for example
     * IN_PROGRESS becomes "PROCESSED", and null or any unlisted status becomes null, so the status
     * argument is passed as null.
     */
    private fun ApplicationStatus?.toRequestStatus(): String? {
        return when (this) {
            ApplicationStatus.NEW -> "NEW"
            ApplicationStatus.IN_PROGRESS -> "PROCESSED"
            ApplicationStatus.NOT_LEAD -> "REJECTED"
            else -> null
        }
    }

    private companion object {

        const val CREATED_AT = "createdAt"
    }
}
