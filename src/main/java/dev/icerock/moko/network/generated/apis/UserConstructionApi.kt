package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.Response
import dev.icerock.moko.network.generated.models.UserConstructionBaseObject
import dev.icerock.moko.network.generated.models.UserConstructionListResponseComposed
import dev.icerock.moko.network.generated.models.UserConstructionResponseComposed
import io.ktor.client.HttpClient
import java.io.IOException
import kotlinx.serialization.json.Json

/**
 * Calls come in pairs: the plain form returns the decoded model, and the form ending in Response
 * wraps it in NetworkResponse. Any id is a non-null Int, so a path call can never be made without
 * one. Every list filter and paging argument (name, constructionTypeId, limit, offset, sortBy,
 * orderBy) defaults to null, so getListUserConstructions() with no arguments is a valid call.
 * sortBy and orderBy are plain strings with no check at this level.
 */
interface UserConstructionApi {

    companion object {
        /**
         * Lets callers write UserConstructionApi(...) like a constructor, returning a
         * UserConstructionApiImpl. basePath defaults to a fixed address, so any other server must
         * be passed explicitly. Since the defaulted basePath comes first, leaving it out means
         * naming the rest, for example UserConstructionApi(httpClient = client, json = json).
         */
        operator fun invoke(
            basePath: String = "http://127.0.0.31:8080",
            httpClient: HttpClient,
            json: Json
        ): UserConstructionApi = UserConstructionApiImpl(basePath, httpClient, json)
    }

    /**
     * Create a new user construction
     * 
     * @param body  (optional)
     * @return UserConstructionResponseComposed
     */
    suspend fun createUserConstruction(body: UserConstructionBaseObject? = null): UserConstructionResponseComposed

    /**
     * Create a new user construction
     * Response for [createUserConstruction]
     * @param body  (optional)
     * @return UserConstructionResponseComposed
     */
    @Throws(IOException::class)
    suspend fun createUserConstructionResponse(body: UserConstructionBaseObject? = null): NetworkResponse<UserConstructionResponseComposed>

    /**
     * Delete a user construction
     * Path \&quot;id\&quot; needed to delete a user construction.
     * @param id 
     * @return Response
     */
    suspend fun deleteUserConstruction(id: Int): Response

    /**
     * Delete a user construction
     * Response for [deleteUserConstruction]
     * Path \&quot;id\&quot; needed to delete a user construction.
     * @param id 
     * @return Response
     */
    suspend fun deleteUserConstructionResponse(id: Int): NetworkResponse<Response>

    /**
     * Get list user constructions
     * @param name  (optional)
     * @param constructionTypeId  (optional)
     * @param limit  (optional)
     * @param offset  (optional)
     * @param sortBy  (optional)
     * @param orderBy  (optional)
     * @return UserConstructionListResponseComposed
     */
    suspend fun getListUserConstructions(name: String? = null, constructionTypeId: Int? = null, limit: Int? = null, offset: Int? = null, sortBy: String? = null, orderBy: String? = null): UserConstructionListResponseComposed

    /**
     * Get list user constructions
     * Response for [getListUserConstructions]
     * @param name  (optional)
     * @param constructionTypeId  (optional)
     * @param limit  (optional)
     * @param offset  (optional)
     * @param sortBy  (optional)
     * @param orderBy  (optional)
     * @return UserConstructionListResponseComposed
     */
    suspend fun getListUserConstructionsResponse(name: String? = null, constructionTypeId: Int? = null, limit: Int? = null, offset: Int? = null, sortBy: String? = null, orderBy: String? = null): NetworkResponse<UserConstructionListResponseComposed>

    /**
     * Get a user construction
     * Path \&quot;id\&quot; needed to get user construction by id.
     * @param id 
     * @return UserConstructionResponseComposed
     */
    suspend fun getUserConstruction(id: Int): UserConstructionResponseComposed

    /**
     * Get a user construction
     * Response for [getUserConstruction]
     * Path \&quot;id\&quot; needed to get user construction by id.
     * @param id 
     * @return UserConstructionResponseComposed
     */
    suspend fun getUserConstructionResponse(id: Int): NetworkResponse<UserConstructionResponseComposed>

    /**
     * Update a user construction
     * Path \&quot;id\&quot; needed to update user construction.
     * @param id 
     * @param body  (optional)
     * @return UserConstructionResponseComposed
     */
    suspend fun updateUserConstruction(id: Int, body: UserConstructionBaseObject? = null): UserConstructionResponseComposed

    /**
     * Update a user construction
     * Response for [updateUserConstruction]
     * Path \&quot;id\&quot; needed to update user construction.
     * @param id 
     * @param body  (optional)
     * @return UserConstructionResponseComposed
     */
    @Throws(IOException::class)
    suspend fun updateUserConstructionResponse(id: Int, body: UserConstructionBaseObject? = null): NetworkResponse<UserConstructionResponseComposed>
}
