/*
 * Handles sign-in, sign-up, password restore, token refresh and logout against the remote auth
 * APIs, keeping all session state in KeyValueStorage. Login status is derived reactively: the
 * presence of an access token and the B2B flag are combined into a UserAuthStatus. refreshToken
 * and logout read the first value of that status to choose between the consumer and partner
 * endpoints. Each token response that carries data goes through saveUserInfo, which stores the
 * tokens and then copies profile fields into storage.
 */
package ru.jalrolio.ecosystem.library.repositories

import com.soywiz.klock.DateTime

import dev.icerock.moko.network.generated.apis.AuthApi
import dev.icerock.moko.network.generated.apis.PartnerAuthApi
import dev.icerock.moko.network.generated.apis.SystemApi
import dev.icerock.moko.network.generated.apis.UserApi
import dev.icerock.moko.network.generated.models.CustomerChangeRestorePasswordByEmailRequest
import dev.icerock.moko.network.generated.models.CustomerRestorePasswordByEmailRequest
import dev.icerock.moko.network.generated.models.RefreshTokenRequest
import dev.icerock.moko.network.generated.models.SignInRequest
import dev.icerock.moko.network.generated.models.SignUpRequest
import dev.icerock.moko.network.generated.models.Tokens

import io.github.aakira.napier.Napier

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import ru.jalrolio.ecosystem.library.KeyValueStorage
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus
import ru.jalrolio.ecosystem.library.entities.common.Policy
import ru.jalrolio.ecosystem.library.mappers.toEntity

class AuthDomainRepository(
    private val keyValueStorage: KeyValueStorage,
    private val authApi: AuthApi,
    private val systemApi: SystemApi,
    private val partnerAuthApi: PartnerAuthApi,
    private val userApi: UserApi
) {

    /**
     * Kept in memory only and never written to storage; it is set through saveSendingRequestDate.
     */
    var sendingRequestDate: DateTime? = null

    /**
     * A user counts as authorized whenever an access token is stored, whatever the refresh token
     * holds.
     */
    val isUserAuthorizedFlow: Flow<Boolean> = keyValueStorage.accessTokenFlow.map { it != null }

    val isPartnerAuthorizedFlow: Flow<Boolean> = keyValueStorage.isB2BUserFlow

    /**
     * The missing token is checked first, so a stored B2B flag with no token still yields
     * NOT_AUTHORIZED.
     */
    val userAuthStatus: Flow<UserAuthStatus> = isUserAuthorizedFlow.combine(isPartnerAuthorizedFlow) { isUserAuthorized, isB2BUser ->
        when {
            !isUserAuthorized -> UserAuthStatus.NOT_AUTHORIZED
            isB2BUser -> UserAuthStatus.AUTHORIZED_PARTNER
            else -> UserAuthStatus.AUTHORIZED_USER
        }
    }

    fun isUserAuthorized() = keyValueStorage.accessToken != null

    suspend fun signIn(email: String, password: String, clientType: ClientType) {
        // Every client type other than B2C uses the partner endpoint and marks the user as B2B.
        if (clientType != ClientType.B2C) {
            val response = partnerAuthApi.partnerSignIn(
                signInRequest = SignInRequest(email = email, password = password)
            )
            // The email and the B2B flag are written after the call returns, even when the
            // response has no token data.
            response.item1.data?.let { saveUserInfo(tokens = it, clientType = clientType) }
            keyValueStorage.userEmail = email
            keyValueStorage.isB2BUser = true
        } else {
            val response = authApi.signIn(
                signInRequest = SignInRequest(email = email, password = password)
            )
            response.item1.data?.let { saveUserInfo(tokens = it, clientType = clientType) }
            keyValueStorage.userEmail = email
            keyValueStorage.isB2BUser = false
        }
    }

    /**
     * Sign-up always creates a consumer account, so the user is saved as B2C and the B2B flag is
     * cleared.
     */
    suspend fun signUp(email: String, password: String) {
        val response = authApi.signUp(
            signUpRequest = SignUpRequest(email = email, password = password)
        )
        response.item1.data?.let { saveUserInfo(tokens = it, clientType = ClientType.B2C) }
        keyValueStorage.userEmail = email
        keyValueStorage.isB2BUser = false
    }

    suspend fun sendRestoreLink(email: String) {
        authApi.restorePasswordByEmail(
            customerRestorePasswordByEmailRequest = CustomerRestorePasswordByEmailRequest(
                email = email
            )
        )
    }

    suspend fun createNewPassword(password: String, passwordRepeat: String, token: String) {
        authApi.changeRestorePasswordByEmail(
            customerChangeRestorePasswordByEmailRequest = CustomerChangeRestorePasswordByEmailRequest(
                confirmationToken = token,
                password = password,
                passwordRepeat = passwordRepeat
            )
        )
    }

    fun onboardingShowed() {
        keyValueStorage.needShowOnboarding = false
    }

    fun unauthorizedAccessOn() {
        keyValueStorage.unauthorizedAccess = true
     }

    /**
     * The two requests run one after the other, and a missing URL becomes an empty string.
     */
    suspend fun getPolicy(): Policy {
        val userAgreementUrl = systemApi.agreement().item1.data?.url
        val privacyPolicyUrl = systemApi.regulations().item1.data?.url

        return Policy(
            agreementUrl = userAgreementUrl.orEmpty(),
            privacyUrl = privacyPolicyUrl.orEmpty(),
        )
    }

    fun saveSendingRequestDate(date: DateTime) {
        sendingRequestDate = date
    }

    /**
     * Returns false without any network call when nobody is logged in. Otherwise it returns true
     * once the endpoint answers, even if the answer holds no tokens and the stored ones stay
     * unchanged.
     */
    suspend fun refreshToken(): Boolean {
        val status = userAuthStatus.first()
        return try {
            when (status) {
                UserAuthStatus.NOT_AUTHORIZED -> false
                UserAuthStatus.AUTHORIZED_USER -> {
                    authApi.refreshToken(
                        refreshTokenRequest = RefreshTokenRequest(
                            refreshToken = keyValueStorage.refreshToken
                        )
                    ).item1.data?.let {
                        saveUserInfo(tokens = it, clientType = ClientType.B2C)
                    }
                    true
                }

                UserAuthStatus.AUTHORIZED_PARTNER -> {
                    partnerAuthApi.partnerRefreshToken(
                        refreshTokenRequest = RefreshTokenRequest(
                            refreshToken = keyValueStorage.refreshToken
                        )
                    ).item1.data?.let {
                        saveUserInfo(tokens = it, clientType = ClientType.B2B)
                    }
                    true
                }
            }
        } catch (e: Exception) {
            Napier.e(tag = "Authorization", message = "Refresh token failed: ${e.message}")
            logout(isLocalLogout = true)
            false
        }
    }

    /**
     * With isLocalLogout set, storage is cleared and true is returned without asking the server.
     */
    suspend fun logout(isLocalLogout: Boolean = false): Boolean {
        if (isLocalLogout) {
            keyValueStorage.clearStorage()
            return true
        }
        val logoutResult = when (userAuthStatus.first()) {
            // This returns from the whole function, not just from the when, so nothing is cleared.
            UserAuthStatus.NOT_AUTHORIZED -> return false
            UserAuthStatus.AUTHORIZED_USER -> {
                authApi.logout(
                    refreshTokenRequest = RefreshTokenRequest(
                        refreshToken = keyValueStorage.refreshToken
                    )
                ).success
            }

            UserAuthStatus.AUTHORIZED_PARTNER -> {
                partnerAuthApi.partnerLogout(
                    refreshTokenRequest = RefreshTokenRequest(
                        refreshToken = keyValueStorage.refreshToken
                    )
                ).success
            }
        }
        // Storage is cleared only when the server reports success; on failure the local session is
        // kept.
        return if (logoutResult) {
            keyValueStorage.clearStorage()
            true
        } else {
            false
        }
    }

    /**
     * Uses the same check as isUserAuthorized: a stored access token means logged in.
     */
    fun isAuthorized(): Boolean {
        return keyValueStorage.accessToken != null
    }

    fun isB2BUser(): Boolean {
        return keyValueStorage.isB2BUser
    }

    /**
     * Tokens are stored first, and then the profile is fetched from the API that matches the
     * client type.
     */
    private suspend fun saveUserInfo(tokens: Tokens, clientType: ClientType) {
        keyValueStorage.accessToken = tokens.accessToken
        keyValueStorage.refreshToken = tokens.refreshToken
        keyValueStorage.needShowOnboarding = false
        // This flag is true only for consumer (B2C) logins.
        keyValueStorage.isShowPartnerAuthorization = clientType == ClientType.B2C
        val userEntity = if (clientType != ClientType.B2C) {
            partnerAuthApi.getPartnerUserProfile().item1.data?.toEntity()
        } else {
            userApi.getProfile().item1.data?.toEntity()
        }
        // When the profile has no data, the previous city, phone and name stay in storage
        // unchanged.
        userEntity?.let { entity ->
            keyValueStorage.userCity = entity.location
            keyValueStorage.userPhone = entity.phone
            keyValueStorage.userName = entity.name
        }
    }
}
