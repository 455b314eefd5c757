/*
 * Holds the repository, string resources and exception handler shared by every catalog screen, and
 * builds a new CatalogViewModel from them on each call together with a caller-supplied permissions
 * controller.
 */
package ru.jalrolio.ecosystem.feature.catalog.di

import dev.icerock.moko.permissions.PermissionsController
import ru.jalrolio.ecosystem.feature.catalog.model.CatalogRepository
import ru.jalrolio.ecosystem.feature.catalog.presentation.CatalogResources
import ru.jalrolio.ecosystem.feature.catalog.presentation.CatalogViewModel
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class CatalogFactory(
    private val repository: CatalogRepository,
    private val strings: CatalogResources,
    private val exceptionHandler: ExceptionHandler,
) {

    /**
     * The permissions controller is passed per call rather than stored, so each call may supply a
     * different one while the other three dependencies are reused.
     */
    fun createCatalogViewModel(
        permissionsController: PermissionsController,
    ): CatalogViewModel {
        return CatalogViewModel(permissionsController, exceptionHandler, repository, strings)
    }
}
