package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.PushTokenRequest
import dev.icerock.moko.network.generated.models.Response
import io.ktor.client.HttpClient
import java.io.IOException
import kotlinx.serialization.json.Json

/**
 * Each operation comes in pairs: one returns the decoded body, the other wraps it in
 * NetworkResponse. Only the add pair declares IOException.
 */
interface NotificationApi {

    /**
     * Add push token
     * Adds a new push token for user device
     * @param pushTokenRequest  (optional)
     * @return Response
     */
    @Throws(IOException::class)
    suspend fun addPushToken(pushTokenRequest: PushTokenRequest? = null): Response

    /**
     * Add push token
     * Adds a new push token for user device
     * @param pushTokenRequest  (optional)
     * @return Response
     */
    @Throws(IOException::class)
    suspend fun addPushTokenResponse(pushTokenRequest: PushTokenRequest? = null): NetworkResponse<Response>

    /**
     * Delete current push token
     *
     * @param token current push token
     * @return Response
     */
    suspend fun deletePushToken(token: kotlin.String): Response

    /**
     * Delete current push token
     *
     * @param token current push token
     * @return Response
     */
    suspend fun deletePushTokenResponse(token: kotlin.String): NetworkResponse<Response>

    companion object {
        // Lets callers write NotificationApi(...) like a constructor while the implementation
        // class stays behind the interface. Omitting basePath uses the default local host.
        operator fun invoke(
            basePath: String = "http://127.0.0.31:8080",
            httpClient: HttpClient,
            json: Json
        ): NotificationApi = NotificationApiImpl(basePath, httpClient, json)
    }
}
