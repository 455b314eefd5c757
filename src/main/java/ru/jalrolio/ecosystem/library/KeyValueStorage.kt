/*
 * Persists auth tokens, user flags and profile fields as typed delegated properties over one
 * ObservableSettings store, and exposes Flows for some of the same keys. Reads and writes go
 * straight to settings. The flows come from a FlowSettings view of that same store, so a write
 * through a property reaches collectors of the matching flow. clearStorage wipes the whole store.
 */
package ru.jalrolio.ecosystem.library

import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.boolean
import com.russhwolf.settings.nullableBoolean
import com.russhwolf.settings.nullableString
import com.russhwolf.settings.coroutines.FlowSettings
import com.russhwolf.settings.coroutines.toFlowSettings
import kotlinx.coroutines.flow.Flow

class KeyValueStorage(private val settings: ObservableSettings) {

    /**
     * Built from the same settings instance, so its flows observe writes made through the
     * delegated properties below.
     */
    private val flowSettings: FlowSettings = settings.toFlowSettings()

    /**
     * These strings are the stored key names; renaming one leaves values saved under the old name
     * unread.
     */
    private companion object {
        @Deprecated("Use accessToken")
        const val ACCESS_TOKEN_KEY = "pref_access_token"

        @Deprecated("Use refreshToken")
        const val REFRESH_TOKEN_KEY = "pref_refresh_token"

        @Deprecated("Use isB2BUser")
        const val USER_TYPE_B2B_KEY = "pref_user_type_b2b"

        @Deprecated("Use needShowOnboarding")
        const val ONBOARDING_KEY = "onboarding"

        @Deprecated("Use unauthorizedAccess")
        const val UNAUTHORIZED_KEY = "unauthorized_access"

        @Deprecated("Use isShowPartnerAuthorization")
        const val PARTNER_AUTHORIZATION_KEY = "partner_authorization"

        @Deprecated("Use userCity")
        const val USER_CITY_KEY = "pref_user_city"

        @Deprecated("Use userName")
        const val USER_NAME_KEY = "pref_user_name"

        @Deprecated("Use userPhone")
        const val USER_PHONE_KEY = "pref_user_phone"

        @Deprecated("Use userEmail")
        const val USER_EMAIL_KEY = "pref_user_email"
    }

    // Access token

    var accessToken: String? by settings.nullableString(ACCESS_TOKEN_KEY)

    val accessTokenFlow: Flow<String?> = flowSettings.getStringOrNullFlow(ACCESS_TOKEN_KEY)

    // Refresh token

    var refreshToken: String? by settings.nullableString(REFRESH_TOKEN_KEY)

    val refreshTokenFlow: Flow<String?> = flowSettings.getStringOrNullFlow(REFRESH_TOKEN_KEY)

    // User type

    var isB2BUser: Boolean by settings.boolean(USER_TYPE_B2B_KEY, false)

    var isB2BUserFlow: Flow<Boolean> = flowSettings.getBooleanFlow(USER_TYPE_B2B_KEY, false)

    // Onboarding

    var needShowOnboarding: Boolean by settings.boolean(ONBOARDING_KEY, true)

    var unauthorizedAccess: Boolean by settings.boolean(UNAUTHORIZED_KEY, false)

    // Partner authorization

    var isShowPartnerAuthorization: Boolean? by settings.nullableBoolean(PARTNER_AUTHORIZATION_KEY)

    /**
     * Unlike the nullable property, this flow maps a missing key to false, so collectors cannot
     * tell unset from false.
     */
    val isShowPartnerAuthorizationFlow: Flow<Boolean> = flowSettings.getBooleanFlow(PARTNER_AUTHORIZATION_KEY, false)

    // User base

    var userName: String? by settings.nullableString(USER_NAME_KEY)

    var userPhone: String? by settings.nullableString(USER_PHONE_KEY)

    var userEmail: String? by settings.nullableString(USER_EMAIL_KEY)

    var userCity: String? by settings.nullableString(USER_CITY_KEY)

    var userCityFlow: Flow<String?> = flowSettings.getStringOrNullFlow(USER_CITY_KEY)

    /**
     * Removes every key in the store, so properties fall back to their defaults:
     * needShowOnboarding reads true again and the tokens read null.
     */
    fun clearStorage() {
        settings.clear()
    }
}
