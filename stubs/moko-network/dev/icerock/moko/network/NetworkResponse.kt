// Stand-in for moko-network's runtime (not served here): an HTTP answer whose body is decoded on demand.
package dev.icerock.moko.network

import io.ktor.client.statement.HttpResponse

/** The raw answer and the reader that turns it into [T]. */
class NetworkResponse<T>(
    val httpResponse: HttpResponse,
    private val bodyReader: suspend (HttpResponse) -> T,
) {
    suspend fun body(): T = bodyReader(httpResponse)
}
