package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.CustomerChangePasswordRequest
import dev.icerock.moko.network.generated.models.CustomerResponseComposed
import dev.icerock.moko.network.generated.models.CustomerUpdateRequest
import dev.icerock.moko.network.generated.models.Response
import io.ktor.client.HttpClient
import java.io.IOException
import kotlinx.serialization.json.Json

/**
 * Each call comes in two forms with the same parameters and defaults. The plain form returns the
 * decoded model, and the form ending in Response returns the same model wrapped in
 * NetworkResponse. An endpoint added here needs both forms to keep the pairing.
 */
interface UserApi {

    companion object {
        /**
         * Lets callers write UserApi(...) as if it were a constructor, returning a UserApiImpl.
         * Because basePath comes first and has a default, leaving it out forces named arguments,
         * for example UserApi(httpClient = client, json = json).
         */
        operator fun invoke(
            basePath: String = "http://127.0.0.31:8080",
            httpClient: HttpClient,
            json: Json
        ): UserApi = UserApiImpl(basePath, httpClient, json)
    }

    /**
     * Change current user's password
     * 
     * @param body  (optional)
     * @return CustomerResponseComposed
     */
    @Throws(IOException::class)
    suspend fun changePassword(body: CustomerChangePasswordRequest? = null): CustomerResponseComposed

    /**
     * Change current user's password
     * Response for [changePassword]
     * @param body  (optional)
     * @return CustomerResponseComposed
     */
    @Throws(IOException::class)
    suspend fun changePasswordResponse(body: CustomerChangePasswordRequest? = null): NetworkResponse<CustomerResponseComposed>

    /**
     * Delete current user
     * 
     * @return Response
     */
    suspend fun deleteUser(): Response

    /**
     * Delete current user
     * Response for [deleteUser]
     * @return Response
     */
    suspend fun deleteUserResponse(): NetworkResponse<Response>

    /**
     * Get current user profile
     * 
     * @return CustomerResponseComposed
     */
    suspend fun getProfile(): CustomerResponseComposed

    /**
     * Get current user profile
     * Response for [getProfile]
     * @return CustomerResponseComposed
     */
    suspend fun getProfileResponse(): NetworkResponse<CustomerResponseComposed>

    /**
     * Update current user profile
     * 
     * @param body  (optional)
     * @return CustomerResponseComposed
     */
    suspend fun updateProfile(body: CustomerUpdateRequest? = null): CustomerResponseComposed

    /**
     * Update current user profile
     * Response for [updateProfile]
     * @param body  (optional)
     * @return CustomerResponseComposed
     */
    @Throws(IOException::class)
    suspend fun updateProfileResponse(body: CustomerUpdateRequest? = null): NetworkResponse<CustomerResponseComposed>
}
