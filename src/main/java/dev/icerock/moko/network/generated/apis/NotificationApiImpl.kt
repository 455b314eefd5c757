/*
 * Implements the notification API by sending POST and DELETE requests for push tokens through an
 * injected Ktor HttpClient, with URLs built under a configured base path. Each operation comes as
 * a pair: the Response variant builds the request and returns a NetworkResponse whose decoder
 * lambda parses the body as Response using the injected Json. The plain variant calls it, takes
 * body() and unwraps ReceivePipelineException so callers get the underlying cause.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.PushTokenRequest
import dev.icerock.moko.network.generated.models.Response
import io.ktor.client.call.ReceivePipelineException
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.encodedPath
import io.ktor.http.path
import io.ktor.http.takeFrom
import java.io.IOException

/**
 * Holds no state beyond the base URL, client and Json passed in, so one instance can serve calls
 * in any order.
 */
@Suppress("REDUNDANT_VISIBILITY_MODIFIER")
public class NotificationApiImpl(
    private val _basePath: kotlin.String,
    private val _httpClient: io.ktor.client.HttpClient,
    internal val _json: kotlinx.serialization.json.Json
) : NotificationApi {

    /**
     * Add PushToken
     *
     * Add PushToken
     * @param pushTokenRequest Push token (optional)
     * @return Response
     */
    @Throws(IOException::class)
    public override suspend fun addPushToken(pushTokenRequest: PushTokenRequest?): Response {
        try {
            // Delegates to the NetworkResponse variant so the request and decoding are defined in
            // one place.
            return addPushTokenResponse(pushTokenRequest).body()
        } catch (e: ReceivePipelineException) {
            // Rethrows the wrapped cause so callers catch the original failure, such as an
            // IOException, rather than the pipeline wrapper.
            throw e.cause
        }
    }

    /**
     * Add PushToken
     *
     * Add PushToken
     * @param pushTokenRequest Push token (optional)
     * @return [NetworkResponse] with Response
     */
    @Throws(IOException::class)
    public override suspend fun addPushTokenResponse(pushTokenRequest: PushTokenRequest?): dev.icerock.moko.network.NetworkResponse<Response> {
        val response = _httpClient.request {
            method = io.ktor.http.HttpMethod.Post
            url {
                takeFrom(_basePath)
                // keep the base path as a prefix of the endpoint path
                val basePathSegments = encodedPath
                path("v1/notification/token")
                encodedPath = basePathSegments + encodedPath
            }

            // A null request sends no body and no JSON content type.
            if (pushTokenRequest != null) {
                val content = _json.encodeToString(PushTokenRequest.serializer(), pushTokenRequest)
                setBody(io.ktor.http.content.TextContent(content, io.ktor.http.ContentType.Application.Json.withoutParameters()))
            }
            headers.append("Accept", "application/json")
        }
        val serializer = Response.serializer()
        return NetworkResponse(response) {
            // Reads the body as a String and decodes it with the shared Json instead of relying on
            // client content negotiation.
            _json.decodeFromString(serializer, this.body<kotlin.String>())
        }
    }
    /**
     * Delete PushToken
     *
     * Delete PushToken
     * @param token Token
     * @return Response
     */
    public override suspend fun deletePushToken(token: kotlin.String): Response {
        try {
            return deletePushTokenResponse(token).body()
        } catch (e: ReceivePipelineException) {
            throw e.cause
        }
    }

    /**
     * Delete PushToken
     *
     * Delete PushToken
     * @param token Token
     * @return [NetworkResponse] with Response
     */
    public override suspend fun deletePushTokenResponse(token: kotlin.String): dev.icerock.moko.network.NetworkResponse<Response> {
        val response = _httpClient.request {
            method = io.ktor.http.HttpMethod.Delete
            url {
                takeFrom(_basePath)
                // keep the base path as a prefix of the endpoint path
                val basePathSegments = encodedPath
                // The token is placed into the path as given.
                path("v1/notification/token/${token}")
                encodedPath = basePathSegments + encodedPath
            }

            headers.append("Accept", "application/json")
        }
        val serializer = Response.serializer()
        return NetworkResponse(response) {
            _json.decodeFromString(serializer, this.body<kotlin.String>())
        }
    }
}
