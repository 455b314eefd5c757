/*
 * Builds every profile-area view model from one shared exception handler, profile repository,
 * dealers repository and set of strings. Only the profile and dealers view models take a
 * PermissionsController, passed with each call, and the others get just the dependencies their
 * constructors declare. Only the dealers view model uses the dealers repository, while the rest
 * share the profile repository.
 */
package ru.jalrolio.ecosystem.feature.profile.di

import dev.icerock.moko.permissions.PermissionsController

import ru.jalrolio.ecosystem.feature.profile.model.DealersRepository
import ru.jalrolio.ecosystem.feature.profile.model.ProfileRepository
import ru.jalrolio.ecosystem.feature.profile.presentation.ChangePasswordViewModel
import ru.jalrolio.ecosystem.feature.profile.presentation.ConfirmAccountViewModel
import ru.jalrolio.ecosystem.feature.profile.presentation.ContactsViewModel
import ru.jalrolio.ecosystem.feature.profile.presentation.DealersViewModel
import ru.jalrolio.ecosystem.feature.profile.presentation.EducationViewModel
import ru.jalrolio.ecosystem.feature.profile.presentation.ProfileStrings
import ru.jalrolio.ecosystem.feature.profile.presentation.ProfileViewModel
import ru.jalrolio.ecosystem.feature.profile.presentation.WindowServiceViewModel
import ru.jalrolio.ecosystem.feature.profile.presentation.WindowsViewModel
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class ProfileFactory(
    private val exceptionHandler: ExceptionHandler,
    private val repository: ProfileRepository,
    private val dealersRepository: DealersRepository,
    private val strings: ProfileStrings
) {
    /**
     * Argument order here differs from the other constructors, since the repository comes before
     * the exception handler.
     */
    fun createProfileViewModel(permissionsController: PermissionsController): ProfileViewModel =
        ProfileViewModel(repository, exceptionHandler, strings, permissionsController)

    fun createChangePasswordViewModel(): ChangePasswordViewModel =
        ChangePasswordViewModel(exceptionHandler, repository, strings)

    /**
     * The window service, education and windows view models get no exception handler.
     */
    fun createWindowServiceViewModel(): WindowServiceViewModel =
        WindowServiceViewModel(repository, strings)

    fun createEducationViewModel(): EducationViewModel =
        EducationViewModel(repository)

    fun createMyWindowsViewModel(): WindowsViewModel =
        WindowsViewModel(repository)

    /**
     * Despite its official-dealers name, this returns a DealersViewModel built on the dealers
     * repository.
     */
    fun createOfficialDealersViewModel(permissionsController: PermissionsController): DealersViewModel =
        DealersViewModel(exceptionHandler, dealersRepository, permissionsController, strings)

    fun createContactsViewModel(): ContactsViewModel =
        ContactsViewModel(exceptionHandler, repository)

    /**
     * Account confirmation shares the profile repository and strings with password change.
     */
    fun createConfirmAccountViewModel(): ConfirmAccountViewModel=
        ConfirmAccountViewModel(exceptionHandler, repository, strings)
}
