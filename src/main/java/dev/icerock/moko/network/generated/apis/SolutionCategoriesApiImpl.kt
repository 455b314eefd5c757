/*
 * Implements the solution-categories client. The Response method builds a GET request from the
 * stored base path, optional paging parameters and a JSON Accept header. It executes the request
 * through the stored HttpClient and wraps the result in a NetworkResponse whose body lambda
 * decodes the response text with the stored Json. The plain method delegates to it and asks only
 * for the decoded body.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.SolutionCategoryListResponseComposed
import io.ktor.client.HttpClient
import io.ktor.client.call.ReceivePipelineException
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.path
import io.ktor.http.takeFrom
import kotlinx.serialization.json.Json

class SolutionCategoriesApiImpl constructor(
    basePath: String,
    httpClient: HttpClient,
    json: Json
) : SolutionCategoriesApi {

    private val _basePath: String = basePath
    private val _httpClient: HttpClient = httpClient
    /**
     * Unlike the two private fields, this is internal, so other code in the same module can read
     * it.
     */
    internal val _json: Json = json
    
    /**
     * Получение списка категорий решений
     *
     * @param limit  (optional)
     * @param offset  (optional)
     * @return SolutionCategoryListResponseComposed
     */
    override suspend fun getSolutionCategoryList(limit: Int?, offset: Int?): SolutionCategoryListResponseComposed {
        return try {
            getSolutionCategoryListResponse(limit, offset).body()
        } catch (e: ReceivePipelineException) {
            // unwrap exception happened in pipeline
            throw e.cause!!
        }
    }

    /**
     * Получение списка категорий решений
     *
     * @param limit  (optional)
     * @param offset  (optional)
     * @return NetworkResponse<SolutionCategoryListResponseComposed>
     */
    override suspend fun getSolutionCategoryListResponse(limit: Int?, offset: Int?): NetworkResponse<SolutionCategoryListResponseComposed> {
        val _response = HttpStatement(
            HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url {
                    takeFrom(_basePath)
                    // append the endpoint path to the base path instead of replacing it
                    val startingPath = encodedPath
                    path("v1/solution-categories")
                    encodedPath = startingPath + encodedPath
                    
                    // A null limit or offset leaves its query parameter out, while 0 is still sent
                    // as "0".
                    limit?.let { parameters.append("limit", it.toString()) }
                    
                    offset?.let { parameters.append("offset", it.toString()) }
                }
                headers.append(HttpHeaders.Accept, "application/json")
            },
            _httpClient
        ).execute()

        val serializer = SolutionCategoryListResponseComposed.serializer()
        // The body lambda reads the whole response as a String and decodes it with the serializer
        // taken on the line above.
        return NetworkResponse(
            response = _response,
            body = { response -> _json.decodeFromString(serializer, response.call.body<String>()) }
        )
    }
}
