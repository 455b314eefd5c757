package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.ConstructionRequestCountResponseComposed
import dev.icerock.moko.network.generated.models.CreateUserConstructionRequestRequest
import dev.icerock.moko.network.generated.models.Response
import dev.icerock.moko.network.generated.models.UserConstructionRequestListResponseComposed
import dev.icerock.moko.network.generated.models.UserConstructionRequestResponseComposed
import io.ktor.client.HttpClient
import java.io.IOException
import kotlinx.serialization.json.Json

/**
 * Calls come in pairs: the plain form returns the decoded model, and the form ending in Response
 * wraps it in NetworkResponse. createUserConstructionRequest returns only a Response, not the
 * created request, so callers who need it must fetch it separately. status is a plain string,
 * defaulting to null on both the list and the count call, and is not checked here. The count call
 * takes only status, with no paging arguments.
 */
interface UserConstructionRequestApi {

    companion object {
        /**
         * Lets callers write UserConstructionRequestApi(...) like a constructor, returning a
         * UserConstructionRequestApiImpl. Leaving out the defaulted basePath means naming
         * httpClient and json, for example UserConstructionRequestApi(httpClient = client, json =
         * json).
         */
        operator fun invoke(
            basePath: String = "http://127.0.0.31:8080",
            httpClient: HttpClient,
            json: Json
        ): UserConstructionRequestApi = UserConstructionRequestApiImpl(basePath, httpClient, json)
    }

    /**
     * Create a new user construction request
     * 
     * @param body  (optional)
     * @return Response
     */
    @Throws(IOException::class)
    suspend fun createUserConstructionRequest(body: CreateUserConstructionRequestRequest? = null): Response

    /**
     * Create a new user construction request
     * Response for [createUserConstructionRequest]
     * @param body  (optional)
     * @return Response
     */
    @Throws(IOException::class)
    suspend fun createUserConstructionRequestResponse(body: CreateUserConstructionRequestRequest? = null): NetworkResponse<Response>

    /**
     * Get list user construction requests
     * @param limit  (optional)
     * @param offset  (optional)
     * @param sortBy  (optional)
     * @param orderBy  (optional)
     * @param status  (optional)
     * @return UserConstructionRequestListResponseComposed
     */
    suspend fun getListUserConstructionRequests(limit: Int? = null, offset: Int? = null, sortBy: String? = null, orderBy: String? = null, status: String? = null): UserConstructionRequestListResponseComposed

    /**
     * Get list user construction requests
     * Response for [getListUserConstructionRequests]
     * @param limit  (optional)
     * @param offset  (optional)
     * @param sortBy  (optional)
     * @param orderBy  (optional)
     * @param status  (optional)
     * @return UserConstructionRequestListResponseComposed
     */
    suspend fun getListUserConstructionRequestsResponse(limit: Int? = null, offset: Int? = null, sortBy: String? = null, orderBy: String? = null, status: String? = null): NetworkResponse<UserConstructionRequestListResponseComposed>

    /**
     * Get a user construction request
     * Path \&quot;id\&quot; needed to get a user construction request by id.
     * @param id 
     * @return UserConstructionRequestResponseComposed
     */
    suspend fun getUserConstructionRequest(id: Int): UserConstructionRequestResponseComposed

    /**
     * Get user construction request count
     * @param status  (optional)
     * @return ConstructionRequestCountResponseComposed
     */
    suspend fun getUserConstructionRequestCount(status: String? = null): ConstructionRequestCountResponseComposed

    /**
     * Get user construction request count
     * Response for [getUserConstructionRequestCount]
     * @param status  (optional)
     * @return ConstructionRequestCountResponseComposed
     */
    suspend fun getUserConstructionRequestCountResponse(status: String? = null): NetworkResponse<ConstructionRequestCountResponseComposed>

    /**
     * Get a user construction request
     * Response for [getUserConstructionRequest]
     * Path \&quot;id\&quot; needed to get a user construction request by id.
     * @param id 
     * @return UserConstructionRequestResponseComposed
     */
    suspend fun getUserConstructionRequestResponse(id: Int): NetworkResponse<UserConstructionRequestResponseComposed>
}
