/*
 * Builds the view models for the applications feature. Each one shares the same exception handler
 * and repository and gets its own screen argument. The nested interfaces merge the list and create
 * repository contracts and re-expose the string contracts, so one implementation can serve every
 * screen this factory creates.
 */
package ru.jalrolio.ecosystem.feature.applications.di

import dev.icerock.moko.permissions.PermissionsController
import ru.jalrolio.ecosystem.feature.applications.create.model.CreateApplicationRepository
import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationStrings
import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel
import ru.jalrolio.ecosystem.feature.applications.detailed.presentation.ApplicationStrings
import ru.jalrolio.ecosystem.feature.applications.detailed.presentation.ApplicationViewModel
import ru.jalrolio.ecosystem.feature.applications.list.model.ApplicationsRepository
import ru.jalrolio.ecosystem.feature.applications.list.presentation.ApplicationsViewModel
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class ApplicationsFactory(
    private val exceptionHandler: ExceptionHandler,
    private val repository: Repository,
    private val stringsCreateApplication: StringsCreateApplication,
    private val stringsApplication: StringsApplication
) {

    /**
     * A null status is handed straight to ApplicationsViewModel, which decides what no status
     * means.
     */
    fun createApplicationsViewModel(
        status: ApplicationStatus?
    ) = ApplicationsViewModel(
        exceptionHandler, repository, status
    )

    fun createCreateApplicationViewModel(
        permissionsController: PermissionsController
    ) = CreateApplicationViewModel(
        exceptionHandler, repository, permissionsController, stringsCreateApplication
    )

    fun createApplicationViewModel(
        applicationId: Int
    ) = ApplicationViewModel(
        exceptionHandler, repository, stringsApplication, applicationId
    )

    /**
     * One object must satisfy both contracts, because the list, create and detail view models all
     * receive this same repository reference.
     */
    interface Repository : ApplicationsRepository, CreateApplicationRepository

    interface StringsCreateApplication : CreateApplicationStrings
    interface StringsApplication : ApplicationStrings
}
