// Stand-in for moko-network's runtime (not served here): an HTTP answer whose body is decoded on demand.
package dev.icerock.moko.network

import io.ktor.client.statement.HttpResponse

/** The raw answer and the reader that turns it into [T]; the reader gets the answer as receiver and argument. */
class NetworkResponse<T>(
    val response: HttpResponse,
    body: suspend HttpResponse.(HttpResponse) -> T,
) {
    private val bodyReader = body

    suspend fun body(): T = bodyReader(response, response)
}
