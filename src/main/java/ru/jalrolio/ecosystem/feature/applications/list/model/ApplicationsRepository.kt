/*
 * Declares the data source for the application list and detail screens: authorization state as
 * flows and as snapshots, menus, paged loading of applications, details, and partner status
 * changes. Suspend members must be called from a coroutine.
 */
package ru.jalrolio.ecosystem.feature.applications.list.model

import kotlinx.coroutines.flow.Flow
import ru.jalrolio.ecosystem.feature.applications.detailed.model.ApplicationDetails
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.applications.Application
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus

interface ApplicationsRepository {

    val isUserAuthorizedFlow: Flow<Boolean>
    val isPartnerAuthorizedFlow: Flow<Boolean>
    fun isUserAuthorized(): Boolean
    fun isB2BUser(): Boolean
    fun getMenuForApplications(): Menu

    fun getMenuForApplication(applicationId: Int): Menu
    /**
     * Every paging and filter argument is nullable, and the implementation decides how a null is
     * treated.
     */
    suspend fun getApplications(
        clientType: ClientType?,
        offset: Int?,
        limit: Int?,
        status: ApplicationStatus?
    ): List<Application>
    suspend fun getApplication(
        applicationId: Int,
        clientType: ClientType?
    ): ApplicationDetails
    suspend fun changePartnerConstructionStatus(applicationId: Int, status: ApplicationStatus)
}
