/*
 * Fetches a filtered, paged list of color solutions over HTTP and decodes the JSON reply.
 * getListColorSolutionResponse builds a GET request from the stored base path and the endpoint
 * path, runs it on the shared client, and wraps the response in a NetworkResponse that decodes
 * with the stored Json. getListColorSolution calls it and returns just the decoded body.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.ColorSolutionListResponseComposed
import io.ktor.client.HttpClient
import io.ktor.client.call.ReceivePipelineException
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.path
import io.ktor.http.takeFrom
import kotlinx.serialization.json.Json

class ColorSolutionApiImpl(
    basePath: String,
    httpClient: HttpClient,
    json: Json
): ColorSolutionApi {
    private val _basePath: String = basePath
    private val _httpClient: HttpClient = httpClient
    internal val _json: Json = json


    override suspend fun getListColorSolution(limit: Int?, offset: Int?, sortBy: String?, orderBy: String?, id: Int?): ColorSolutionListResponseComposed {
        try {
            // Only exceptions that the receive pipeline wraps are unwrapped here, so callers see
            // the original error; any other exception passes through unchanged.
            return getListColorSolutionResponse(limit, offset, sortBy, orderBy, id).body()
        } catch (pipe: ReceivePipelineException) {
            throw pipe.cause // unwrap the failure raised while reading the body
        }
    }            

    override suspend fun getListColorSolutionResponse(limit: Int?, offset: Int?, sortBy: String?, orderBy: String?, id: Int?) : NetworkResponse<ColorSolutionListResponseComposed> {
        val _request = HttpRequestBuilder().apply {
            method = HttpMethod.Get

            url {
                takeFrom(_basePath)
                // keep the base path's own prefix in front of the endpoint path
                val basePathEncoded = encodedPath
                path("v1/color-solutions")
                // path() replaces the path taken from the base URL, so the saved prefix is put
                // back in front. A base ending in /api gives /api followed by the endpoint path.
                encodedPath = basePathEncoded + encodedPath
                // Each null argument is left out of the query. With limit 20 and the rest null,
                // only limit=20 is sent.
                parameters.apply {
                    limit?.let { append("limit", it.toString()) }
                    offset?.let { append("offset", it.toString()) }
                    sortBy?.let { append("sortBy", it.toString()) }
                    orderBy?.let { append("orderBy", it.toString()) }
                    id?.let { append("id", it.toString()) }
                }
            }
            headers.append("Accept", "application/json")
        }

        val response = HttpStatement(_request, _httpClient).execute()
        val serializer = ColorSolutionListResponseComposed.serializer()
        // The lambda reads the body as text and decodes it with the list serializer when
        // NetworkResponse calls it, not at this point.
        return NetworkResponse<ColorSolutionListResponseComposed>(
            response,
            { resp -> _json.decodeFromString(serializer, resp.call.body()) }
        )

    }
}
