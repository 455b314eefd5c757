/*
 * Builds the profile feature's factory from the library's domain repositories, so the feature only
 * sees its own interfaces. The function creates a set of validation messages and an adapter that
 * forwards each profile operation to the matching auth, applications, profile or menu repository.
 * Both objects, along with the dealers repository and exception handler passed through unchanged,
 * are handed to the ProfileFactory constructor. The adapter keeps no state of its own and holds
 * the repositories passed in as parameters.
 */
package ru.jalrolio.ecosystem.library.factories

import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import java.io.IOException
import kotlinx.coroutines.flow.map
import ru.jalrolio.ecosystem.feature.profile.di.ProfileFactory
import ru.jalrolio.ecosystem.feature.profile.model.DealersRepository
import ru.jalrolio.ecosystem.feature.profile.model.ProfileRepository
import ru.jalrolio.ecosystem.feature.profile.presentation.ProfileStrings
import ru.jalrolio.ecosystem.library.MR
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.Screen
import ru.jalrolio.ecosystem.library.repositories.ApplicationsDomainRepository
import ru.jalrolio.ecosystem.library.repositories.AuthDomainRepository
import ru.jalrolio.ecosystem.library.repositories.MenuDomainRepository
import ru.jalrolio.ecosystem.library.repositories.ProfileDomainRepository
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

internal fun createProfileFactory(
    profileRepository: ProfileDomainRepository,
    authRepository: AuthDomainRepository,
    applicationsRepository: ApplicationsDomainRepository,
    dealersRepository: DealersRepository,
    exceptionHandler: ExceptionHandler,
    menuRepository: MenuDomainRepository
): ProfileFactory {

    // Each message is a resource-backed StringDesc created once here. The text is looked up in the
    // user's locale when a StringDesc is displayed, not at this point.
    val strings = object : ProfileStrings {
        override val emptyCity: StringDesc = MR.strings.validation_emptyCity.desc()
        override val emptyName: StringDesc = MR.strings.validation_emptyName.desc()
        override val emptyPhone: StringDesc = MR.strings.validation_emptyPhone.desc()
        override val emptyEmail: StringDesc = MR.strings.validation_emptyEmail.desc()
        override val emptyField: StringDesc = MR.strings.validation_emptyField.desc()
        override val wrongSymbols: StringDesc = MR.strings.validation_wrongSymbols.desc()
        override val wrongPhone: StringDesc = MR.strings.validation_wrongPhone.desc()
        override val wrongEmail: StringDesc = MR.strings.validation_wrongEmail.desc()
        override val maxLength: StringDesc = MR.strings.validation_maxLength.desc()
        override val emptyPassword: StringDesc = MR.strings.validation_emptyPassword.desc()
        override val wrongPassword: StringDesc = MR.strings.validation_wrongPassword.desc()
        override val notEqualPassword: StringDesc = MR.strings.validation_notEqualPassword.desc()
        override val equalOldPassword: StringDesc = MR.strings.validation_equalOldPassword.desc()
        override val wrongOldPassword: StringDesc = MR.strings.validation_wrongOldPassword.desc()
        override val emptyOldPassword: StringDesc = MR.strings.validation_emptyOldPassword.desc()
        override val emptyNewPassword: StringDesc = MR.strings.validation_emptyNewPassword.desc()
        override val cityNotOnList: StringDesc = MR.strings.validation_cityNotOnList.desc()
    }

    // Adapter whose members each delegate to a single repository passed into this function. The
    // only exceptions are the count mapping and logout, which add logic of their own.
    val repository = object : ProfileRepository {
        // Reads the profile repository's property on every call rather than caching it. A later
        // hidePartnerAuthorization call can therefore change what this returns.
        override fun getNeedShowPartnerAuthorization() = profileRepository.needShowPartnerAuthorization
        // A null count from the applications repository becomes 0, so the feature never sees null.
        // For example, emissions null, 2 become 0, 2.
        override val applicationsCount = applicationsRepository.newApplicationCount.map { it ?: 0 }
        override val userAuthStatus = authRepository.userAuthStatus
        override suspend fun reloadApplicationCount() = applicationsRepository.reloadNewApplicationCount()
        override suspend fun getCityList() = profileRepository.getCityList()
        override suspend fun getContacts() = profileRepository.getContacts()
        override fun clearApplicationsStorage() = applicationsRepository.clearApplicationsStorage()
        override fun isB2BUser() = authRepository.isB2BUser()
        override fun hidePartnerAuthorization() = profileRepository.hidePartnerAuthorization()
        override suspend fun deleteB2CAccount() = profileRepository.deleteB2CAccount()
        override suspend fun deleteB2BAccount(email: String, password: String) = profileRepository.deleteB2BAccount(email,password)
        override suspend fun updateUserData(name: String?, phone: String?, location: String) =
            profileRepository.updateUserData(name, phone, location)

        override suspend fun loadUser(clientType: ClientType) = profileRepository.loadUser(clientType)

        // Declares IOException for callers outside Kotlin. Kotlin itself does not check this
        // declaration.
        @Throws(IOException::class)
        override suspend fun changePassword(oldPassword: String, newPassword: String, passwordRepeat: String) =
            profileRepository.changePassword(oldPassword, newPassword, passwordRepeat)

        // Cleanup happens only when authRepository.logout() returns true. When it returns false,
        // the stored application count and the screen tree are left as they were.
        override suspend fun logout() {
            if (authRepository.logout()) {
                // The stored application count is removed first, and the screen tree is then
                // rebuilt by createScreenTree.
                applicationsRepository.removeNewApplicationCount()
                menuRepository.createScreenTree()
            }
        }

        // Each menu getter asks menuRepository by screen key on every call without keeping the
        // result. A menu read after logout therefore comes from the tree that createScreenTree
        // rebuilt.
        override fun getProfileMenu(): Menu = menuRepository.getMenu(Screen.Profile)
        override fun getContactsMenu(): Menu = menuRepository.getMenu(Screen.Contacts)
        override fun getMenuForDealers(): Menu = menuRepository.getMenu(Screen.Dealers)
        override fun getMenuForEducation(): Menu = menuRepository.getMenu(Screen.Education)
        override fun getMenuForApplications(): Menu = menuRepository.getMenu(Screen.Applications)
        override fun getMenuForWindows(): Menu = menuRepository.getMenu(Screen.Windows)
        override fun getMenuForWindowService(): Menu = menuRepository.getMenu(Screen.WindowService)

    }

    // The dealers repository and exception handler are passed through without wrapping, unlike the
    // other repositories, which are reached only through the adapter.
    return ProfileFactory(
        exceptionHandler = exceptionHandler,
        repository = repository,
        dealersRepository = dealersRepository,
        strings = strings
    )
}
