package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.ConstructionRequestCountResponseComposed
import dev.icerock.moko.network.generated.models.PartnerConstructionRequestChangeStatusRequest
import dev.icerock.moko.network.generated.models.PartnerConstructionRequestListResponseComposed
import dev.icerock.moko.network.generated.models.PartnerConstructionRequestResponseComposed
import dev.icerock.moko.network.generated.models.Response

import io.ktor.client.HttpClient
import io.ktor.client.call.ReceivePipelineException
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.http.content.TextContent

import kotlinx.serialization.json.Json

/**
 * PartnerConstructionRequestApiImpl implements PartnerConstructionRequestApi interface
 * provides implementation of API declared in PartnerConstructionRequestApi
 */
public class PartnerConstructionRequestApiImpl(
    basePath: String,
    httpClient: HttpClient,
    json: Json
) : PartnerConstructionRequestApi {
    private val _basePath: String = basePath
    private val _httpClient: HttpClient = httpClient
    /**
     * This single Json instance both encodes request bodies and decodes every response, so its
     * configuration applies to all endpoints.
     */
    internal val _json: Json = json

    /**
     * Изменение статуса заявки на строительство партнером
     * @param id ID заявки
     * @param partnerConstructionRequestChangeStatusRequest Новый статус заявки и сообщение
     * @return Response
     */
    override suspend fun changePartnerConstructionRequestStatus(id: kotlin.Int, partnerConstructionRequestChangeStatusRequest: PartnerConstructionRequestChangeStatusRequest?): Response {
        // This variant returns only the decoded body.
        // changePartnerConstructionRequestStatusResponse returns the full response with status and
        // headers.
        try {
            return changePartnerConstructionRequestStatusResponse(id, partnerConstructionRequestChangeStatusRequest).body()
        } catch (e: ReceivePipelineException) {
            // unwrap the original error from the receive pipeline
            throw e.cause
        }
    }

    /**
     * Изменение статуса заявки на строительство партнером
     *
     * @param id ID заявки
     * @param partnerConstructionRequestChangeStatusRequest Новый статус заявки и сообщение
     * @return API response with status and headers.
     */
    override suspend fun changePartnerConstructionRequestStatusResponse(id: kotlin.Int, partnerConstructionRequestChangeStatusRequest: PartnerConstructionRequestChangeStatusRequest?): NetworkResponse<Response> {
    val builder = HttpRequestBuilder().apply {
                    method = HttpMethod.Put
                    url {
                        takeFrom(_basePath)
                        // keep the base path's own segments in front of the endpoint path
                        val baseEncodedPath = encodedPath
                        // The id is an Int, so it always formats as plain digits, with a leading
                        // minus sign if negative. It needs no escaping in the path.
                        this.path("partner/v1/request/$id")
                        // No separator is added here, so the joined path depends on the slashes
                        // already present in _basePath and the endpoint path.
                        encodedPath = baseEncodedPath + encodedPath
                    }
                    partnerConstructionRequestChangeStatusRequest?.also {
                        // The request body is attached only when the status change is non-null. A
                        // null argument sends the PUT with no body. The JSON text is labelled with
                        // a bare application/json type, with no charset parameter.
                        setBody(
                            TextContent(
                                _json.encodeToString(PartnerConstructionRequestChangeStatusRequest.serializer(), it),
                                ContentType.Application.Json.withoutParameters()
                            )
                        )
                    }
        // Every call sends Accept: application/json, because each response is decoded as JSON
        // text.
        headers.append("Accept", "application/json")
    }
                // Executing the statement here sends the request before NetworkResponse is built.
                // The status and headers are then available whether or not decoding succeeds.
                val response: HttpResponse = HttpStatement(builder, _httpClient).execute()
                val serializer = Response.serializer()
                // The body is read as plain text and decoded with the injected _json, not by the
                // client's content negotiation. Its settings decide how unknown or missing fields
                // are handled.
                return NetworkResponse(response) {
                    _json.decodeFromString(
                        serializer,
                        it.body<String>()
                    )
                }

    }

    /**
     * Получение количества заявок на строительство с фильтрацией по статусу
     * @param status Статус заявки
     * @return ConstructionRequestCountResponseComposed
     */
    override suspend fun getPartnerConstructionRequestCount(status: kotlin.String?): ConstructionRequestCountResponseComposed {
        try {
            return getPartnerConstructionRequestCountResponse(status).body()
        } catch (e: ReceivePipelineException) {
            // unwrap the original error from the receive pipeline
            throw e.cause
        }
    }

    /**
     * Получение количества заявок на строительство с фильтрацией по статусу
     *
     * @param status Статус заявки
     * @return API response with status and headers.
     */
    override suspend fun getPartnerConstructionRequestCountResponse(status: kotlin.String?): NetworkResponse<ConstructionRequestCountResponseComposed> {
    val builder = HttpRequestBuilder().apply {
                    method = HttpMethod.Get
                    url {
                        takeFrom(_basePath)
                        val baseEncodedPath = encodedPath
                        this.path("partner/v1/request/count")
                        encodedPath = baseEncodedPath + encodedPath
                        // The filter is omitted from the query when null, rather than being sent
                        // as an empty value.
                        status?.also { parameters.append("status", it.toString()) }
                    }
        headers.append("Accept", "application/json")
    }
                val response: HttpResponse = HttpStatement(builder, _httpClient).execute()
                val serializer = ConstructionRequestCountResponseComposed.serializer()
                return NetworkResponse(response) {
                    _json.decodeFromString(
                        serializer,
                        it.body<String>()
                    )
                }

    }

    /**
     * Получение информации о заявке
     * @param id ID заявки
     * @return PartnerConstructionRequestResponseComposed
     */
    override suspend fun getPartnerConstructionRequestInfo(id: kotlin.Int): PartnerConstructionRequestResponseComposed {
        try {
            return getPartnerConstructionRequestInfoResponse(id).body()
        } catch (e: ReceivePipelineException) {
            // unwrap the original error from the receive pipeline
            throw e.cause
        }
    }

    /**
     * Получение информации о заявке
     *
     * @param id ID заявки
     * @return API response with status and headers.
     */
    override suspend fun getPartnerConstructionRequestInfoResponse(id: kotlin.Int): NetworkResponse<PartnerConstructionRequestResponseComposed> {
    val builder = HttpRequestBuilder().apply {
                    method = HttpMethod.Get
                    url {
                        takeFrom(_basePath)
                        val baseEncodedPath = encodedPath
                        this.path("partner/v1/request/$id")
                        encodedPath = baseEncodedPath + encodedPath
                    }
        headers.append("Accept", "application/json")
    }
                val response: HttpResponse = HttpStatement(builder, _httpClient).execute()
                val serializer = PartnerConstructionRequestResponseComposed.serializer()
                return NetworkResponse(response) {
                    _json.decodeFromString(
                        serializer,
                        it.body<String>()
                    )
                }

    }

    /**
     * Получение списка заявок на строительство с фильтрацией по статусу
     * @param status Статус заявки
     * @param limit Лимит элементов
     * @param offset Оффсет элементов
     * @return PartnerConstructionRequestListResponseComposed
     */
    override suspend fun getPartnerConstructionRequests(status: kotlin.String?, limit: kotlin.Int?, offset: kotlin.Int?): PartnerConstructionRequestListResponseComposed {
        try {
            return getPartnerConstructionRequestsResponse(status, limit, offset).body()
        } catch (e: ReceivePipelineException) {
            // unwrap the original error from the receive pipeline
            throw e.cause
        }
    }

    /**
     * Получение списка заявок на строительство с фильтрацией по статусу
     *
     * @param status Статус заявки
     * @param limit Лимит элементов
     * @param offset Оффсет элементов
     * @return API response with status and headers.
     */
    override suspend fun getPartnerConstructionRequestsResponse(status: kotlin.String?, limit: kotlin.Int?, offset: kotlin.Int?): NetworkResponse<PartnerConstructionRequestListResponseComposed> {
    val builder = HttpRequestBuilder().apply {
                    method = HttpMethod.Get
                    url {
                        takeFrom(_basePath)
                        val baseEncodedPath = encodedPath
                        this.path("partner/v1/request")
                        encodedPath = baseEncodedPath + encodedPath
                        // Each query parameter is appended only when non-null, in the order
                        // status, limit, offset. For example, limit 20 with offset 40 and no
                        // status gives ?limit=20&offset=40.
                        status?.also { parameters.append("status", it.toString()) }
                        // Limit and offset are not range-checked here, so zero or negative values
                        // are sent as given.
                        limit?.also { parameters.append("limit", it.toString()) }
                        offset?.also { parameters.append("offset", it.toString()) }
                    }
        headers.append("Accept", "application/json")
    }
                val response: HttpResponse = HttpStatement(builder, _httpClient).execute()
                val serializer = PartnerConstructionRequestListResponseComposed.serializer()
                return NetworkResponse(response) {
                    _json.decodeFromString(
                        serializer,
                        it.body<String>()
                    )
                }

    }

}
