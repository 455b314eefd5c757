/*
 * Declares the client contract for a partner's construction requests: changing a request's status,
 * counting requests, reading one request and paging through a list. Each call has a suspend form
 * returning the decoded model and a ...Response twin returning NetworkResponse around the same
 * model. The companion's invoke builds PartnerConstructionRequestApiImpl from the given base path,
 * Ktor HttpClient and kotlinx Json, so callers depend only on this interface. The interface holds
 * no state.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.ConstructionRequestCountResponseComposed
import dev.icerock.moko.network.generated.models.PartnerConstructionRequestChangeStatusRequest
import dev.icerock.moko.network.generated.models.PartnerConstructionRequestListResponseComposed
import dev.icerock.moko.network.generated.models.PartnerConstructionRequestResponseComposed
import dev.icerock.moko.network.generated.models.Response
import io.ktor.client.HttpClient
import java.io.IOException
import kotlinx.serialization.json.Json

public interface PartnerConstructionRequestApi {


    /**
     * id is required and picks the request to change, while the status body may be omitted because
     * it defaults to null.
     */
    public suspend fun changePartnerConstructionRequestStatus(
        id: Int,
        partnerConstructionRequestChangeStatusRequest: PartnerConstructionRequestChangeStatusRequest? = null
    ): Response

    @Throws(IOException::class)
    public suspend fun changePartnerConstructionRequestStatusResponse(
        id: Int,
        partnerConstructionRequestChangeStatusRequest: PartnerConstructionRequestChangeStatusRequest? = null
    ): NetworkResponse<Response>

    /**
     * status is a plain nullable String, so the compiler checks no set of allowed values and
     * callers may leave it out.
     */
    public suspend fun getPartnerConstructionRequestCount(status: String? = null): ConstructionRequestCountResponseComposed

    public suspend fun getPartnerConstructionRequestCountResponse(status: String? = null): NetworkResponse<ConstructionRequestCountResponseComposed>

    public suspend fun getPartnerConstructionRequestInfo(id: Int): PartnerConstructionRequestResponseComposed

    public suspend fun getPartnerConstructionRequestInfoResponse(id: Int): NetworkResponse<PartnerConstructionRequestResponseComposed>

    /**
     * status, limit and offset are all nullable with null defaults, so
     * getPartnerConstructionRequests() with no arguments is a valid call.
     */
    public suspend fun getPartnerConstructionRequests(
        status: String? = null,
        limit: Int? = null,
        offset: Int? = null
    ): PartnerConstructionRequestListResponseComposed

    public suspend fun getPartnerConstructionRequestsResponse(
        status: String? = null,
        limit: Int? = null,
        offset: Int? = null
    ): NetworkResponse<PartnerConstructionRequestListResponseComposed>

    public companion object {
        public operator fun invoke(
            basePath: String = "http://127.0.0.31:8080",
            httpClient: HttpClient,
            json: Json,
        ): PartnerConstructionRequestApi = PartnerConstructionRequestApiImpl(basePath = basePath, httpClient = httpClient, json = json)
    }
}
