/*
 * Declares the client contract for listing solution categories, with a suspend call returning the
 * decoded list and a ...Response twin wrapping it in NetworkResponse. The companion's invoke
 * returns SolutionCategoriesApiImpl built from the given base path, HttpClient and Json.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.SolutionCategoryListResponseComposed
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

public interface SolutionCategoriesApi {


    /**
     * limit and offset default to null, so the list can be requested with no arguments.
     */
    public suspend fun getSolutionCategoryList(
        limit: Int? = null,
        offset: Int? = null
    ): SolutionCategoryListResponseComposed

    public suspend fun getSolutionCategoryListResponse(
        limit: Int? = null,
        offset: Int? = null
    ): NetworkResponse<SolutionCategoryListResponseComposed>

    public companion object {
        public operator fun invoke(
            basePath: String = "http://127.0.0.31:8080",
            httpClient: HttpClient,
            json: Json,
        ): SolutionCategoriesApi = SolutionCategoriesApiImpl(basePath = basePath, httpClient = httpClient, json = json)
    }
}
