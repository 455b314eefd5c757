/*
 * Declares the authentication endpoints as a suspend interface and provides a factory that builds
 * AuthApiImpl from a base path, an HttpClient and a Json instance. Every operation comes in two
 * forms: one returns the decoded model directly, and the other, with the Response suffix, returns
 * it inside NetworkResponse. Request bodies default to null, so each call except the token pair
 * can be made with no arguments.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.CustomerChangeRestorePasswordByEmailRequest
import dev.icerock.moko.network.generated.models.CustomerRestorePasswordByEmailRequest
import dev.icerock.moko.network.generated.models.RefreshTokenRequest
import dev.icerock.moko.network.generated.models.Response
import dev.icerock.moko.network.generated.models.SignInRequest
import dev.icerock.moko.network.generated.models.SignUpRequest
import dev.icerock.moko.network.generated.models.TokensResponseComposed

import io.ktor.client.HttpClient

import kotlinx.serialization.json.Json

interface AuthApi {
    suspend fun changeRestorePasswordByEmail(customerChangeRestorePasswordByEmailRequest: CustomerChangeRestorePasswordByEmailRequest? = null): Response

    suspend fun changeRestorePasswordByEmailResponse(customerChangeRestorePasswordByEmailRequest: CustomerChangeRestorePasswordByEmailRequest? = null): NetworkResponse<Response>

    /**
     * Unlike the other operations, this pair requires a token, and that token has no default.
     */
    suspend fun changeRestorePasswordPage(token: String): Response

    suspend fun changeRestorePasswordPageResponse(token: String): NetworkResponse<Response>

    suspend fun logout(refreshTokenRequest: RefreshTokenRequest? = null): Response

    suspend fun logoutResponse(refreshTokenRequest: RefreshTokenRequest? = null): NetworkResponse<Response>

    /**
     * refreshToken, signIn and signUp return TokensResponseComposed, and the other operations
     * return the general Response model.
     */
    suspend fun refreshToken(refreshTokenRequest: RefreshTokenRequest? = null): TokensResponseComposed

    suspend fun refreshTokenResponse(refreshTokenRequest: RefreshTokenRequest? = null): NetworkResponse<TokensResponseComposed>

    suspend fun restorePasswordByEmail(customerRestorePasswordByEmailRequest: CustomerRestorePasswordByEmailRequest? = null): Response

    suspend fun restorePasswordByEmailResponse(customerRestorePasswordByEmailRequest: CustomerRestorePasswordByEmailRequest? = null): NetworkResponse<Response>

    suspend fun signIn(signInRequest: SignInRequest? = null): TokensResponseComposed

    suspend fun signInResponse(signInRequest: SignInRequest? = null): NetworkResponse<TokensResponseComposed>

    suspend fun signUp(signUpRequest: SignUpRequest? = null): TokensResponseComposed

    suspend fun signUpResponse(signUpRequest: SignUpRequest? = null): NetworkResponse<TokensResponseComposed>

    companion object {
        // The operator invoke lets callers write AuthApi(...) as if it were a constructor. Because
        // httpClient and json have no defaults and come after basePath, leaving out basePath means
        // passing them by name, and basePath then falls back to a fixed loopback address.
        operator fun invoke(
            basePath: String = "http://127.0.0.31:8080",
            httpClient: HttpClient,
            json: Json,
        ): AuthApi = AuthApiImpl(basePath, httpClient, json)
    }
}
