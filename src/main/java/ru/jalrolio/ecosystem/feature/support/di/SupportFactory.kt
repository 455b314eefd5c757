/*
 * Builds the support feature's view models, giving every instance it creates the same exception
 * handler, repository and string resources held by the factory. The request screen alone also
 * needs a permissions controller, so that controller is supplied on each call instead of being
 * stored in the factory. The support screen's view model takes no string resources, only the
 * handler and the repository.
 */
package ru.jalrolio.ecosystem.feature.support.di

import dev.icerock.moko.permissions.PermissionsController

import ru.jalrolio.ecosystem.feature.support.model.SupportRepository
import ru.jalrolio.ecosystem.feature.support.presentation.FeedbackViewModel
import ru.jalrolio.ecosystem.feature.support.presentation.RequestViewModel
import ru.jalrolio.ecosystem.feature.support.presentation.SupportResources
import ru.jalrolio.ecosystem.feature.support.presentation.SupportViewModel
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class SupportFactory(
    private val exceptionHandler: ExceptionHandler,
    private val repository: SupportRepository,
    private val strings: SupportResources
) {

    fun createSupportViewModel() = SupportViewModel(exceptionHandler, repository)

    fun createFeedbackViewModel() =
        FeedbackViewModel(exceptionHandler, repository, strings)

    fun createRequestViewModel(
        permissionsController: PermissionsController
    ) = RequestViewModel(exceptionHandler, repository, strings, permissionsController)
}
