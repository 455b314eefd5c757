/*
 * Implements UserConstructionRequestApi over a Ktor HttpClient, with a pair of methods for each
 * endpoint. Each ...Response method builds a fresh HttpRequestBuilder, resolves the URL against
 * _basePath, adds query parameters or a JSON body and an Accept header, and executes the request.
 * It then wraps the response in a NetworkResponse whose lambda decodes the body text with _json.
 * Each plain method calls its ...Response counterpart, returns body(), and rethrows the cause of
 * any ReceivePipelineException. No mutable state is shared between calls.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.ConstructionRequestCountResponseComposed
import dev.icerock.moko.network.generated.models.CreateUserConstructionRequestRequest
import dev.icerock.moko.network.generated.models.Response
import dev.icerock.moko.network.generated.models.UserConstructionRequestListResponseComposed
import dev.icerock.moko.network.generated.models.UserConstructionRequestResponseComposed

import io.ktor.client.HttpClient
import io.ktor.client.call.ReceivePipelineException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.http.content.TextContent
import io.ktor.util.reflect.typeInfo

import kotlinx.serialization.json.Json

/**
 * Holds the base URL, the client that executes every request, and the Json instance that both
 * encodes request bodies and decodes response text.
 */
@Suppress("UNCHECKED_CAST", "REDUNDANT_PROJECTION")
class UserConstructionRequestApiImpl(
    private val _basePath: String,
    private val _httpClient: HttpClient,
    internal val _json: Json
) : UserConstructionRequestApi {
    override suspend fun createUserConstructionRequest(createUserConstructionRequestRequest: CreateUserConstructionRequestRequest?): Response {
        try {
            return createUserConstructionRequestResponse(createUserConstructionRequestRequest = createUserConstructionRequestRequest).body()
        } catch (e: ReceivePipelineException) {
            // Rethrows the wrapped cause, such as a decoding error, instead of the Ktor pipeline
            // wrapper; a null cause makes the !! throw NullPointerException instead.
            throw e.cause!!
        }    }

    override suspend fun createUserConstructionRequestResponse(createUserConstructionRequestRequest: CreateUserConstructionRequestRequest?): NetworkResponse<Response> {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url {
            takeFrom(_basePath)
            // keep the base path in front of the endpoint path
            val encodedPath = this.encodedPath
            path("v1/user/construction/request")
            this.encodedPath = encodedPath + this.encodedPath
        }
        // A null request object sends the POST with no body and no Content-Type.
        if (createUserConstructionRequestRequest != null) {
            // Sent as plain JSON text built with the model's own serializer, and the content type
            // is given without a charset parameter.
            builder.setBody(
                TextContent(
                    _json.encodeToString(CreateUserConstructionRequestRequest.serializer(), createUserConstructionRequestRequest),
                    contentType = ContentType.Application.Json.withoutParameters()
                )
            )
        }
        // Asks for JSON, which matches the decoding done below.
        builder.headers.append("Accept", "application/json")
        // Runs the request now; only decoding of the response body is left to the NetworkResponse
        // lambda.
        val _resp = HttpStatement(builder, _httpClient).execute()

        val serializer = Response.serializer()
        return NetworkResponse(_resp) {
            // Reads the raw body as a String and decodes it with the serializer; the cast to
            // String throws if the body comes back null.
            _json.decodeFromString(serializer, it.call.bodyNullable(typeInfo<String>()) as String)
        }
    }

    override suspend fun getListUserConstructionRequests(limit: Int?, offset: Int?, sortBy: String?, orderBy: String?, status: String?): UserConstructionRequestListResponseComposed {
        try {
            // Same unwrap pattern as above, for the list endpoint.
            return getListUserConstructionRequestsResponse(limit = limit, offset = offset, sortBy = sortBy, orderBy = orderBy, status = status).body()
        } catch (e: ReceivePipelineException) {
            throw e.cause!!
        }    }

    override suspend fun getListUserConstructionRequestsResponse(limit: Int?, offset: Int?, sortBy: String?, orderBy: String?, status: String?): NetworkResponse<UserConstructionRequestListResponseComposed> {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        // Same base-path handling as in the POST, against the same path; only the method differs.
        builder.url {
            takeFrom(_basePath)
            // keep the base path in front of the endpoint path
            val encodedPath = this.encodedPath
            path("v1/user/construction/request")
            this.encodedPath = encodedPath + this.encodedPath
            // Each null argument is left out of the query. For example, limit 10, offset null and
            // status "new" give ?limit=10&status=new.
            if (limit != null) {
                parameters.append("limit", limit.toString())
            }
            if (offset != null) {
                parameters.append("offset", offset.toString())
            }
            if (sortBy != null) {
                parameters.append("sortBy", sortBy.toString())
            }
            if (orderBy != null) {
                parameters.append("orderBy", orderBy.toString())
            }
            if (status != null) {
                parameters.append("status", status.toString())
            }
        }
        builder.headers.append("Accept", "application/json")
        val _resp = HttpStatement(builder, _httpClient).execute()

        val serializer = UserConstructionRequestListResponseComposed.serializer()
        return NetworkResponse(_resp) {
            _json.decodeFromString(serializer, it.call.bodyNullable(typeInfo<String>()) as String)
        }
    }

    override suspend fun getUserConstructionRequest(id: Int): UserConstructionRequestResponseComposed {
        try {
            return getUserConstructionRequestResponse(id = id).body()
        } catch (e: ReceivePipelineException) {
            throw e.cause!!
        }    }

    /**
     * Fetches one request by its numeric id, with no query parameters.
     */
    override suspend fun getUserConstructionRequestResponse(id: Int): NetworkResponse<UserConstructionRequestResponseComposed> {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url {
            takeFrom(_basePath)
            // keep the base path in front of the endpoint path
            val encodedPath = this.encodedPath
            // The id is written straight into the path, so id 42 ends in .../request/42.
            path("v1/user/construction/request/$id")
            this.encodedPath = encodedPath + this.encodedPath
        }
        builder.headers.append("Accept", "application/json")
        val _resp = HttpStatement(builder, _httpClient).execute()

        val serializer = UserConstructionRequestResponseComposed.serializer()
        return NetworkResponse(_resp) {
            _json.decodeFromString(serializer, it.call.bodyNullable(typeInfo<String>()) as String)
        }
    }

    /**
     * Returns the count, filtered by status when one is given.
     */
    override suspend fun getUserConstructionRequestCount(status: String?): ConstructionRequestCountResponseComposed {
        try {
            return getUserConstructionRequestCountResponse(status = status).body()
        } catch (e: ReceivePipelineException) {
            throw e.cause!!
        }    }

    override suspend fun getUserConstructionRequestCountResponse(status: String?): NetworkResponse<ConstructionRequestCountResponseComposed> {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url {
            takeFrom(_basePath)
            // keep the base path in front of the endpoint path
            val encodedPath = this.encodedPath
            // Because it is a fixed literal segment, a call for count goes to .../request/count,
            // not to the single-item route.
            path("v1/user/construction/request/count")
            this.encodedPath = encodedPath + this.encodedPath
            // With a null status no filter is sent, and the count covers every status.
            if (status != null) {
                parameters.append("status", status.toString())
            }
        }
        builder.headers.append("Accept", "application/json")
        val _resp = HttpStatement(builder, _httpClient).execute()

        val serializer = ConstructionRequestCountResponseComposed.serializer()
        return NetworkResponse(_resp) {
            _json.decodeFromString(serializer, it.call.bodyNullable(typeInfo<String>()) as String)
        }
    }
}
