/*
 * Implements the sections API as GET requests over a ktor HttpClient, using the base path, client
 * and Json configuration passed to the constructor. Each endpoint has a pair of methods. The
 * Response method builds the URL, query and headers, executes the request, and returns the
 * HttpResponse in a NetworkResponse with a decoder that reads the body as text and parses it with
 * the shared Json. The plain method calls its Response twin, takes body() from it, and rethrows
 * the cause of any ReceivePipelineException.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.SectionCompareListResponseComposed
import dev.icerock.moko.network.generated.models.SectionListResponseComposed
import dev.icerock.moko.network.generated.models.SectionResponseComposed
import io.ktor.client.HttpClient
import io.ktor.client.call.ReceivePipelineException
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.path
import io.ktor.http.takeFrom
import kotlinx.serialization.json.Json

/**
 * Holds no state beyond the three constructor values, so one instance can serve concurrent calls
 * that use the same base path and Json settings.
 */
internal class SectionsApiImpl(
    basePath: String,
    httpClient: HttpClient,
    json: Json,
) : dev.icerock.moko.network.generated.apis.SectionsApi {

    private val _basePath: String = basePath
    private val _httpClient: HttpClient = httpClient
    private val _json: Json = json

    /**
     * Returns only the decoded model, so HTTP status and headers are available only through
     * getSectionResponse.
     */
    override suspend fun getSection(id: Int): dev.icerock.moko.network.generated.models.SectionResponseComposed =
        try {
            getSectionResponse(id = id).body()
        } catch (pipelineException: ReceivePipelineException) {
            // surface the original failure instead of ktor's pipeline wrapper
            throw pipelineException.cause
        }

    override suspend fun getSectionResponse(id: Int): NetworkResponse <dev.icerock.moko.network.generated.models.SectionResponseComposed> {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url {
            // Starts from the configured base, so scheme, host, port and any base path segments
            // come from basePath before the endpoint path is added.
            takeFrom(_basePath)
            // path() replaces the base path, so the base part is put back in front
            val baseEncodedPath = encodedPath
            path("v1/sections/$id")
            // The request path ends up as the base path followed by the endpoint path, so a base
            // that already has a path prefix keeps it in front of v1/sections.
            encodedPath = baseEncodedPath + encodedPath
        }
        // Only JSON is requested, which matches the Json decoder used for the body.
        builder.headers.append("Accept", "application/json")
        // The request is sent here, before the NetworkResponse is built.
        val response: HttpResponse = HttpStatement(builder, _httpClient).execute()
        val serializer = SectionResponseComposed.serializer()
        // The decoder reads the whole body as a String and decodes it with the serializer chosen
        // above, using the Json settings given to the constructor.
        return NetworkResponse(response) { httpResponse ->
            _json.decodeFromString(serializer, httpResponse.body<String>())
        }
    }

    override suspend fun getSectionList(
        limit: Int?,
        offset: Int?,
        sortBy: String?,
        orderBy: String?
    ): dev.icerock.moko.network.generated.models.SectionListResponseComposed =
        try {
            // Null arguments go through unchanged, and the Response method leaves those query
            // parameters out.
            getSectionListResponse(limit = limit, offset = offset, sortBy = sortBy, orderBy = orderBy).body()
        } catch (pipelineException: ReceivePipelineException) {
            throw pipelineException.cause
        }

    override suspend fun getSectionListResponse(
        limit: Int?,
        offset: Int?,
        sortBy: String?,
        orderBy: String?
    ): NetworkResponse <dev.icerock.moko.network.generated.models.SectionListResponseComposed> {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url {
            takeFrom(_basePath)
            val baseEncodedPath = encodedPath
            path("v1/sections")
            encodedPath = baseEncodedPath + encodedPath
            // Each optional argument becomes a query parameter only when it is non-null, so a call
            // with all four null sends a bare v1/sections request.
            limit?.let {
                parameters.append("limit", it.toString())
            }
            offset?.let {
                parameters.append("offset", it.toString())
            }
            sortBy?.let {
                // Sort and order values are sent as given, and the URL builder encodes them for
                // the query.
                parameters.append("sortBy", it.toString())
            }
            orderBy?.let {
                parameters.append("orderBy", it.toString())
            }
        }
        builder.headers.append("Accept", "application/json")
        val response: HttpResponse = HttpStatement(builder, _httpClient).execute()
        val serializer = SectionListResponseComposed.serializer()
        return NetworkResponse(response) { httpResponse ->
            _json.decodeFromString(serializer, httpResponse.body<String>())
        }
    }

    override suspend fun getSectionListForCompare(
        idList: List<Int>,
        limit: Int?,
        offset: Int?,
        sortBy: String?,
        orderBy: String?
    ): dev.icerock.moko.network.generated.models.SectionCompareListResponseComposed =
        try {
            // The same unwrapping as getSection applies, so a decoding or receive failure reaches
            // the caller as its original exception.
            getSectionListForCompareResponse(idList = idList, limit = limit, offset = offset, sortBy = sortBy, orderBy = orderBy).body()
        } catch (pipelineException: ReceivePipelineException) {
            throw pipelineException.cause
        }

    override suspend fun getSectionListForCompareResponse(
        idList: List<Int>,
        limit: Int?,
        offset: Int?,
        sortBy: String?,
        orderBy: String?
    ): NetworkResponse <dev.icerock.moko.network.generated.models.SectionCompareListResponseComposed> {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url {
            takeFrom(_basePath)
            val baseEncodedPath = encodedPath
            // The compare endpoint shares the list paging and sorting parameters and adds the ids
            // to compare.
            path("v1/sections/compare")
            encodedPath = baseEncodedPath + encodedPath
            idList?.let {
                // The key is repeated once per id, so ids 3 and 7 become idList=3&idList=7 rather
                // than a single comma-separated value.
                parameters.appendAll("idList", it.map { id -> id.toString() })
            }
            limit?.let {
                parameters.append("limit", it.toString())
            }
            offset?.let {
                parameters.append("offset", it.toString())
            }
            sortBy?.let {
                parameters.append("sortBy", it.toString())
            }
            orderBy?.let {
                parameters.append("orderBy", it.toString())
            }
        }
        builder.headers.append("Accept", "application/json")
        val response: HttpResponse = HttpStatement(builder, _httpClient).execute()
        // The compare endpoint decodes into its own response model, unlike the plain list
        // endpoint.
        val serializer = SectionCompareListResponseComposed.serializer()
        return NetworkResponse(response) { httpResponse ->
            _json.decodeFromString(serializer, httpResponse.body<String>())
        }
    }

}
