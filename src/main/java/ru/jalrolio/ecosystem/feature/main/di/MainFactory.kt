/*
 * Holds the shared exception handler, repository and strings, and builds a MainViewModel from them
 * plus a PermissionsController supplied with each call.
 */
package ru.jalrolio.ecosystem.feature.main.di

import dev.icerock.moko.permissions.PermissionsController

import ru.jalrolio.ecosystem.feature.main.model.MainRepository
import ru.jalrolio.ecosystem.feature.main.presentation.MainStrings
import ru.jalrolio.ecosystem.feature.main.presentation.MainViewModel
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class MainFactory(
    private val exceptionHandler: ExceptionHandler,
    private val repository: MainRepository,
    private val strings: MainStrings
) {
    /**
     * The controller is taken per call rather than stored in the factory.
     */
    fun createMainViewModel(permissionsController: PermissionsController): MainViewModel =
        MainViewModel(exceptionHandler, repository, strings, permissionsController)
}
