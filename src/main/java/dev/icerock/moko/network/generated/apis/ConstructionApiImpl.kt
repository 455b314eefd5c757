/*
 * Implements ConstructionApi over a Ktor HttpClient. Each call goes to a path under a configurable
 * base URL, and JSON replies are decoded with the injected Json instance. Every endpoint comes as
 * a pair: the ...Response method builds and sends the request, then wraps the raw reply in a
 * NetworkResponse whose decoder reads the body as text and parses it with the matching model
 * serializer. The plain method calls it and returns the decoded body. The three constructor values
 * are stored once and shared by all calls, so no per-request state is kept between calls.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.ConstructionInfoResponseComposed
import dev.icerock.moko.network.generated.models.ConstructionPreviewRequest
import dev.icerock.moko.network.generated.models.ConstructionPreviewResponseComposed
import dev.icerock.moko.network.generated.models.ConstructionSectionInfoResponseComposed
import dev.icerock.moko.network.generated.models.ConstructionTypeListResponseComposed
import io.ktor.client.HttpClient
import io.ktor.client.call.ReceivePipelineException
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.http.content.TextContent
import kotlinx.serialization.json.Json

public class ConstructionApiImpl(
    basePath: String,
    httpClient: HttpClient,
    json: Json
) : ConstructionApi {

    /**
     * Base URL that each request starts from; its path part is kept in front of every endpoint
     * path.
     */
    private val _basePath: String = basePath
    private val _httpClient: HttpClient = httpClient
    /**
     * Used both to encode the preview request body and to decode every response, so its settings
     * govern both directions.
     */
    internal val _json: Json = json

    override suspend fun generateConstructionPreview(
        constructionPreviewRequest: ConstructionPreviewRequest?
    ): ConstructionPreviewResponseComposed {
        // The request is sent inside this try, so failures other than ReceivePipelineException
        // pass through unchanged; only the pipeline wrapper is stripped.
        try {
            return generateConstructionPreviewResponse(
                constructionPreviewRequest
            ).body()
        } catch (e: ReceivePipelineException) {
            // rethrow the original failure instead of the pipeline wrapper
            throw e.cause
        }
    }

    override suspend fun generateConstructionPreviewResponse(
        constructionPreviewRequest: ConstructionPreviewRequest?
    ): NetworkResponse<ConstructionPreviewResponseComposed> {
        val response = _httpClient.request {
            method = HttpMethod.Post
            url {
                takeFrom(_basePath)
                // takeFrom has just loaded the base URL's path. Saving it matters because path()
                // below replaces the whole path, and without the concatenation that follows, the
                // base path would be lost.
                val basePathEncoded = encodedPath
                path("v1/construction/preview/generate")
                // Joins the saved base path in front of the endpoint path as plain strings; no
                // separator is added on this line.
                encodedPath = basePathEncoded + encodedPath
            }
            // A null request sends the POST with no body at all, rather than a JSON null.
            if (constructionPreviewRequest != null) {
                setBody(
                    TextContent(
                        _json.encodeToString(ConstructionPreviewRequest.serializer(), constructionPreviewRequest),
                        ContentType.Application.Json.withoutParameters()
                    )
                )
            }
            headers {
                // Only Accept is set here; the body's content type comes from the TextContent,
                // which uses application/json without parameters such as charset.
                append(HttpHeaders.Accept, "application/json")
            }
        }
        val serializer = ConstructionPreviewResponseComposed.serializer()
        // The lambda turns the raw response into the typed model by reading the body as a String
        // and decoding it with the same Json instance.
        return NetworkResponse(response) { httpResponse ->
            _json.decodeFromString(serializer, httpResponse.call.body<String>())
        }
    }

    override suspend fun getConstruction(
        constructionTypeId: Int
    ): ConstructionInfoResponseComposed {
        // As with the preview call, only ReceivePipelineException is unwrapped to its cause; any
        // other exception reaches the caller as thrown.
        try {
            return getConstructionResponse(
                constructionTypeId
            ).body()
        } catch (e: ReceivePipelineException) {
            throw e.cause
        }
    }

    override suspend fun getConstructionResponse(
        constructionTypeId: Int
    ): NetworkResponse<ConstructionInfoResponseComposed> {
        val response = _httpClient.request {
            method = HttpMethod.Get
            url {
                takeFrom(_basePath)
                val basePathEncoded = encodedPath
                // The Int id is interpolated into the path, so constructionTypeId 42 gives
                // v1/construction/type/42 after the saved base path.
                path("v1/construction/type/$constructionTypeId")
                encodedPath = basePathEncoded + encodedPath
            }
            headers {
                append(HttpHeaders.Accept, "application/json")
            }
        }
        val serializer = ConstructionInfoResponseComposed.serializer()
        return NetworkResponse(response) { httpResponse ->
            _json.decodeFromString(serializer, httpResponse.call.body<String>())
        }
    }

    override suspend fun getConstructionSectionInfo(
        sectionId: Int
    ): ConstructionSectionInfoResponseComposed {
        try {
            return getConstructionSectionInfoResponse(
                sectionId
            ).body()
        } catch (e: ReceivePipelineException) {
            throw e.cause
        }
    }

    override suspend fun getConstructionSectionInfoResponse(
        sectionId: Int
    ): NetworkResponse<ConstructionSectionInfoResponseComposed> {
        val response = _httpClient.request {
            method = HttpMethod.Get
            url {
                takeFrom(_basePath)
                val basePathEncoded = encodedPath
                // Same scheme as the type lookup: sectionId 7 gives v1/construction/section/7.
                path("v1/construction/section/$sectionId")
                encodedPath = basePathEncoded + encodedPath
            }
            headers {
                append(HttpHeaders.Accept, "application/json")
            }
        }
        val serializer = ConstructionSectionInfoResponseComposed.serializer()
        return NetworkResponse(response) { httpResponse ->
            _json.decodeFromString(serializer, httpResponse.call.body<String>())
        }
    }

    override suspend fun getListConstructionType(
        limit: Int?,
        offset: Int?,
        sortBy: String?,
        orderBy: String?
    ): ConstructionTypeListResponseComposed {
        try {
            return getListConstructionTypeResponse(
                limit,
                offset,
                sortBy,
                orderBy
            ).body()
        } catch (e: ReceivePipelineException) {
            throw e.cause
        }
    }

    override suspend fun getListConstructionTypeResponse(
        limit: Int?,
        offset: Int?,
        sortBy: String?,
        orderBy: String?
    ): NetworkResponse<ConstructionTypeListResponseComposed> {
        val response = _httpClient.request {
            method = HttpMethod.Get
            url {
                takeFrom(_basePath)
                val basePathEncoded = encodedPath
                path("v1/construction/type")
                encodedPath = basePathEncoded + encodedPath
                // Each query parameter is added only when non-null. For example, limit 20, offset
                // 0 and both sort values null yields limit=20&offset=0; offset 0 is still sent
                // because only null is skipped.
                limit?.let { parameters.append("limit", it.toString()) }
                offset?.let { parameters.append("offset", it.toString()) }
                // sortBy and orderBy are passed through as given; nothing here checks them against
                // a set of allowed values.
                sortBy?.let { parameters.append("sortBy", it.toString()) }
                orderBy?.let { parameters.append("orderBy", it.toString()) }
            }
            headers {
                append(HttpHeaders.Accept, "application/json")
            }
        }
        val serializer = ConstructionTypeListResponseComposed.serializer()
        // Decodes into the list model the same way the other endpoints decode theirs.
        return NetworkResponse(response) { httpResponse ->
            _json.decodeFromString(serializer, httpResponse.call.body<String>())
        }
    }
}
