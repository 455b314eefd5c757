/*
 * Performs the FAQ list request with Ktor. getFaqListResponse builds and executes a GET to the
 * base path plus "v1/faqs", then wraps the response in a NetworkResponse along with a decoder that
 * uses the injected Json. getFaqList calls it, returns the body, and rethrows the underlying cause
 * of any ReceivePipelineException.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.FaqListResponseComposed
import io.ktor.client.HttpClient
import io.ktor.client.call.ReceivePipelineException
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.path
import io.ktor.http.takeFrom
import kotlinx.serialization.json.Json

class FAQApiImpl(
    private val _basePath: String,
    private val _httpClient: HttpClient,
    private val _json: Json
) : FAQApi {
    override suspend fun getFaqList(page: String, role: String): FaqListResponseComposed {
        try {
            return getFaqListResponse(page = page, role = role).body()
        } catch (pipeline: ReceivePipelineException) {
            // unwrap the original failure raised while reading the response body
            throw pipeline.cause
        }
    }

    override suspend fun getFaqListResponse(page: String, role: String):
                NetworkResponse<FaqListResponseComposed> {
        val url = HttpRequestBuilder()
        url.method = HttpMethod.Get
        url.url {
            takeFrom(_basePath)
            // keep the base path as a prefix of the endpoint path
            val encodedPath = this.encodedPath
            // path replaces the encoded path taken from _basePath, which is why it is saved first.
            path("v1/faqs")
            // Prepending the saved path keeps a base such as "/api" in front of the endpoint path.
            this.encodedPath = encodedPath + this.encodedPath
            // Both parameters are non-null Strings, so both query parameters are always appended.
            page?.also {
                parameters.append("page", it.toString())
            }
            role?.also {
                parameters.append("role", it.toString())
            }
        }
        url.header(HttpHeaders.Accept, "application/json")

        val response = HttpStatement(url, _httpClient).execute()
        val serializer = FaqListResponseComposed.serializer()
        // Decoding is deferred to this lambda, which reads the body as text and parses it with the
        // generated serializer.
        return NetworkResponse(response) {
            _json.decodeFromString(serializer, it.body<String>())
        }
    }
}
