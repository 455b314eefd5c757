/*
 * Declares the color-solution listing endpoint as a suspend interface, with a factory that builds
 * ColorSolutionApiImpl from a base path, an HttpClient and a Json instance.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.ColorSolutionListResponseComposed

import io.ktor.client.HttpClient

import kotlinx.serialization.json.Json

interface ColorSolutionApi {
    /**
     * All five filters are nullable and default to null, so calling getListColorSolution() with no
     * arguments is valid, and the Response variant returns the same model wrapped in
     * NetworkResponse.
     */
    suspend fun getListColorSolution(
        limit: Int? = null,
        offset: Int? = null,
        sortBy: String? = null,
        orderBy: String? = null,
        id: Int? = null,
    ): ColorSolutionListResponseComposed

    suspend fun getListColorSolutionResponse(
        limit: Int? = null,
        offset: Int? = null,
        sortBy: String? = null,
        orderBy: String? = null,
        id: Int? = null,
    ): NetworkResponse<ColorSolutionListResponseComposed>

    companion object {
        operator fun invoke(
            basePath: String = "http://127.0.0.31:8080",
            httpClient: HttpClient,
            json: Json,
        ): ColorSolutionApi = ColorSolutionApiImpl(basePath, httpClient, json)
    }
}
