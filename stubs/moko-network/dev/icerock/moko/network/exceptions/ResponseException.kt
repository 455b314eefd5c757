// Stand-in for moko-network's runtime (not served here): the exception for an HTTP answer outside 2xx.
package dev.icerock.moko.network.exceptions

import io.ktor.client.statement.HttpResponse

/** An answer outside 2xx: the response (status, request URL) and the text of its body. */
open class ResponseException(
    val response: HttpResponse,
    val responseMessage: String,
) : Exception("${response.status.value} ${response.call.request.url}: $responseMessage")
