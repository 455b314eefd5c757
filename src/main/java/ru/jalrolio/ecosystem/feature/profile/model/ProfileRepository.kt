/*
 * Declares the profile feature's data source: menus returned synchronously, Flow streams for auth
 * status, application count and the partner-authorization flag, and suspending calls for contacts,
 * cities, user loading, profile edits, password change and account deletion.
 */
package ru.jalrolio.ecosystem.feature.profile.model

import java.io.IOException

import kotlinx.coroutines.flow.Flow
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus
import ru.jalrolio.ecosystem.library.entities.profile.UserData
import ru.jalrolio.ecosystem.library.entities.support.Locality

interface ProfileRepository {

    fun getMenuForApplications(): Menu

    fun getMenuForDealers(): Menu

    fun getContactsMenu(): Menu

    fun getProfileMenu(): Menu

    fun getMenuForWindows(): Menu

    fun getMenuForWindowService(): Menu

    fun getMenuForEducation(): Menu

    val applicationsCount: Flow<Int>

    fun clearApplicationsStorage()

    suspend fun getContacts(): Contacts

    suspend fun getCityList(): List<Locality>

    fun isB2BUser(): Boolean

    /**
     * Takes a ClientType and may return null, so callers must handle a missing user.
     */
    suspend fun loadUser(clientType: ClientType): UserData?

    suspend fun logout()

    val userAuthStatus: Flow<UserAuthStatus>

    /**
     * Изменение контактных данных.
     * */
    suspend fun updateUserData(
        name: String?,
        phone: String?,
        location: String
    ): UserData?

    /**
     * Изменение пароля
     * */
    @Throws(IOException::class)
    suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
        passwordRepeat: String
    )

    suspend fun deleteB2CAccount()

    /**
     * Unlike deleteB2CAccount, which takes no arguments, B2B deletion requires the account email
     * and password.
     */
    suspend fun deleteB2BAccount(
        email: String,
        password: String
    )

    /**
     * Returned as a Flow, whereas hidePartnerAuthorization is a plain non-suspending call.
     */
    fun getNeedShowPartnerAuthorization(): Flow<Boolean>

    fun hidePartnerAuthorization()

    suspend fun reloadApplicationCount()

}
