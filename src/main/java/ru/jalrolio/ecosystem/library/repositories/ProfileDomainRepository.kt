/*
 * Wraps the user, partner-auth and system APIs and mirrors profile fields into key-value storage.
 * Loading or updating a profile writes name, phone, email and city into storage. getUserData later
 * rebuilds a UserData from those cached values without any network call, and only while an access
 * token is stored. Successful account deletion clears the whole storage. Contacts and the
 * application list come from local resources and in-memory state rather than the APIs.
 */
package ru.jalrolio.ecosystem.library.repositories

import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.network.generated.apis.PartnerAuthApi
import dev.icerock.moko.network.generated.apis.SystemApi
import dev.icerock.moko.network.generated.apis.UserApi
import dev.icerock.moko.network.generated.models.CustomerChangePasswordRequest
import dev.icerock.moko.network.generated.models.CustomerUpdateRequest
import dev.icerock.moko.network.generated.models.SignInRequest
import dev.icerock.moko.resources.desc.desc
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import ru.jalrolio.ecosystem.feature.profile.model.ContactInfo
import ru.jalrolio.ecosystem.feature.profile.model.Contacts
import ru.jalrolio.ecosystem.feature.profile.model.Coordinate
import ru.jalrolio.ecosystem.library.KeyValueStorage
import ru.jalrolio.ecosystem.library.MR
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.entities.applications.Application
import ru.jalrolio.ecosystem.library.entities.profile.UserData
import ru.jalrolio.ecosystem.library.entities.support.Locality
import ru.jalrolio.ecosystem.library.mappers.toDomain
import ru.jalrolio.ecosystem.library.mappers.toEntity

class ProfileDomainRepository(
    private val userApi: UserApi,
    private val partnerAuthApi: PartnerAuthApi,
    private val systemApi: SystemApi,
    private val keyValueStorage: KeyValueStorage
) {

    /**
     * Starts as an empty list rather than null; outside code sees only the read-only view below.
     */
    private val _applications = MutableLiveData<List<Application>>(emptyList())
    val applications: LiveData<List<Application>> = _applications.readOnly()

    /**
     * Emits the stored flag; hidePartnerAuthorization writes false into the same storage key, so
     * collectors of this flow see the change.
     */
    val needShowPartnerAuthorization: Flow<Boolean> = keyValueStorage.isShowPartnerAuthorizationFlow

    fun hidePartnerAuthorization() {
        keyValueStorage.isShowPartnerAuthorization = false
    }

    val userCityFlow: Flow<String?> = keyValueStorage.userCityFlow

    /**
     * Sends only name, phone and location; the returned profile is the source of truth for what
     * gets cached.
     */
    suspend fun updateUserData(name: String?, phone: String?, location: String): UserData {
        val request = CustomerUpdateRequest(
            location = location,
            name = name,
            phone = phone,
        )
        val response = userApi.updateProfile(request)

        val userData = response.item1.data?.toEntity()

        // Throws IllegalStateException when the response carries no data, before any storage
        // write, so a failed update leaves the cached profile unchanged.
        checkNotNull(userData) { "User update error" }

        // Caches the server's values, not the arguments, so any normalisation the backend applies
        // is what getUserData returns later.
        keyValueStorage.userName = userData.name
        keyValueStorage.userPhone = userData.phone
        keyValueStorage.userEmail = userData.email
        keyValueStorage.userCity = userData.location

        return userData
    }

    suspend fun loadUser(clientType: ClientType): UserData? {
        // Every client type except B2B uses the customer profile endpoint; only B2B goes through
        // the partner API.
        val user = if (clientType != ClientType.B2B) {
            val response = userApi.getProfile()
            response.item1.data?.toEntity()
        } else {
            val partnerResponse = partnerAuthApi.getPartnerUserProfile()
            partnerResponse.item1.data?.toEntity()
        }
        // Runs even when no profile came back, in which case each cached field is assigned null. A
        // later getUserData then turns those nulls into empty strings.
        keyValueStorage.userEmail = user?.email
        keyValueStorage.userCity = user?.location
        keyValueStorage.userPhone = user?.phone
        keyValueStorage.userName = user?.name
        return user
    }

    suspend fun deleteB2CAccount() {
        val response = userApi.deleteUser()

        // Storage is cleared only when the response reports success; a failed deletion leaves the
        // tokens and cached profile in place.
        if (response.success) {
            keyValueStorage.clearStorage()
        }
    }

    /**
     * The partner deletion call is sent with the user's email and password, packed as a
     * SignInRequest.
     */
    suspend fun deleteB2BAccount(email: String, password: String) {
        val response = partnerAuthApi.partnerUserDelete(
            SignInRequest(
                email = email,
                password = password,
            )
        )

        if (response.success) {
            keyValueStorage.clearStorage()
        }
    }

    /**
     * Declares IOException for callers outside Kotlin. The method returns nothing, so completing
     * without an exception is the only sign of success.
     */
    @Throws(IOException::class)
    suspend fun changePassword(
        oldPassword: String,
        password: String,
        passwordRepeat: String,
    ) {
        val request = CustomerChangePasswordRequest(
            oldPassword = oldPassword,
            password = password,
            passwordRepeat = passwordRepeat,
        )
        userApi.changePassword(request)
    }

    /**
     * Reads only cached values and never calls the network. It returns null when no access token
     * is stored. Otherwise any missing field becomes an empty string: for example, with a token
     * set and no cached city, location is "".
     */
    fun getUserData(): UserData? {
        return if (keyValueStorage.accessToken != null) {
            UserData(
                name = keyValueStorage.userName ?: "",
                email = keyValueStorage.userEmail ?: "",
                phone = keyValueStorage.userPhone ?: "",
                location = keyValueStorage.userCity ?: "",
            )
        } else {
            null
        }
    }

    suspend fun getCityList(): List<Locality> {
        // Asks for at most CITY_LIMIT (1500) cities in one request; no further pages are fetched
        // here.
        val cityListResponse = systemApi.getCityList(
            limit = CITY_LIMIT,
        )
        // A response with null data yields an empty list instead of failing.
        val cityList = cityListResponse.item1.data.orEmpty()
        return cityList.map { it.toDomain() }
    }

    /**
     * Built entirely from bundled string and image resources, giving three fixed offices in a
     * fixed order. Only the first entry sets additionalNumber.
     */
    fun getContacts(): Contacts {
        return Contacts(
            contactsInfo = listOf(
                ContactInfo(
                    title = MR.strings.contacts_moscow_title.desc(),
                    address = MR.strings.contacts_moscow_address.desc(),
                    image = MR.images.contact_moscow,
                    mainNumber = MR.strings.contacts_moscow_mainNumber.desc(),
                    additionalNumber = MR.strings.contacts_moscow_additionalNumber.desc(),
                    coordinate = Coordinate(
                        latitude = MR.strings.contacts_moscow_latitude.desc(),
                        longitude = MR.strings.contacts_moscow_longitude.desc(),
                    ),
                    correspondence = MR.strings.contacts_moscow_correspondence.desc(),
                    email = MR.strings.contacts_moscow_email.desc(),
                ),
                ContactInfo(
                    title = MR.strings.contacts_novosibirsk_title.desc(),
                    address = MR.strings.contacts_novosibirsk_address.desc(),
                    image = MR.images.contact_novosibirsk,
                    mainNumber = MR.strings.contacts_novosibirsk_mainNumber.desc(),
                    coordinate = Coordinate(
                        latitude = MR.strings.contacts_novosibirsk_latitude.desc(),
                        longitude = MR.strings.contacts_novosibirsk_longitude.desc(),
                    ),
                    correspondence = MR.strings.contacts_novosibirsk_correspondence.desc(),
                    email = MR.strings.contacts_novosibirsk_email.desc(),
                ),
                ContactInfo(
                    title = MR.strings.contacts_khabarovsk_title.desc(),
                    address = MR.strings.contacts_khabarovsk_address.desc(),
                    image = MR.images.contact_khabarovsk,
                    mainNumber = MR.strings.contacts_khabarovsk_mainNumber.desc(),
                    coordinate = Coordinate(
                        latitude = MR.strings.contacts_khabarovsk_latitude.desc(),
                        longitude = MR.strings.contacts_khabarovsk_longitude.desc(),
                    ),
                    correspondence = MR.strings.contacts_khabarovsk_correspondence.desc(),
                    email = MR.strings.contacts_khabarovsk_email.desc(),
                ),
            ),
        )
    }

    companion object {
        const val CITY_LIMIT = 1500
    }
}
