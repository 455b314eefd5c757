/*
 * Declares the client contract for partner authentication: profile fetch, logout, token refresh,
 * sign-in and user deletion. Every operation comes in two suspend forms, one returning the decoded
 * model and a ...Response twin returning it wrapped in NetworkResponse. The companion's invoke
 * lets callers write PartnerAuthApi(httpClient = ..., json = ...) and get a PartnerAuthApiImpl
 * built from the base path, Ktor HttpClient and kotlinx Json they pass. The interface itself keeps
 * no state.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.PartnerUserResponseComposed
import dev.icerock.moko.network.generated.models.RefreshTokenRequest
import dev.icerock.moko.network.generated.models.Response
import dev.icerock.moko.network.generated.models.SignInRequest
import dev.icerock.moko.network.generated.models.TokensResponseComposed
import io.ktor.client.HttpClient
import java.io.IOException
import kotlinx.serialization.json.Json

public interface PartnerAuthApi {


    public suspend fun getPartnerUserProfile(): PartnerUserResponseComposed

    public suspend fun getPartnerUserProfileResponse(): NetworkResponse<PartnerUserResponseComposed>

    /**
     * Logout takes the same RefreshTokenRequest body type as token refresh, and it may be left out
     * because it defaults to null.
     */
    public suspend fun partnerLogout(refreshTokenRequest: RefreshTokenRequest? = null): Response

    @Throws(IOException::class)
    public suspend fun partnerLogoutResponse(refreshTokenRequest: RefreshTokenRequest? = null): NetworkResponse<Response>

    @Throws(IOException::class)
    public suspend fun partnerRefreshToken(refreshTokenRequest: RefreshTokenRequest? = null): TokensResponseComposed

    @Throws(IOException::class)
    public suspend fun partnerRefreshTokenResponse(refreshTokenRequest: RefreshTokenRequest? = null): NetworkResponse<TokensResponseComposed>

    public suspend fun partnerSignIn(signInRequest: SignInRequest? = null): TokensResponseComposed

    @Throws(IOException::class)
    public suspend fun partnerSignInResponse(signInRequest: SignInRequest? = null): NetworkResponse<TokensResponseComposed>

    /**
     * User deletion reuses the SignInRequest body type rather than a dedicated model.
     */
    public suspend fun partnerUserDelete(signInRequest: SignInRequest? = null): Response

    @Throws(IOException::class)
    public suspend fun partnerUserDeleteResponse(signInRequest: SignInRequest? = null): NetworkResponse<Response>

    public companion object {
        // basePath is the only defaulted argument, so callers who keep it must name httpClient and
        // json.
        public operator fun invoke(
            basePath: String = "http://127.0.0.31:8080",
            httpClient: HttpClient,
            json: Json,
        ): PartnerAuthApi = PartnerAuthApiImpl(basePath = basePath, httpClient = httpClient, json = json)
    }
}
