/*
 * Declares the FAQ list call in two forms, both needing a page and a role: one returns the decoded
 * FaqListResponseComposed, the other the NetworkResponse wrapping it. The companion invoke lets
 * callers write FAQApi(...) to get an FAQApiImpl, with a default base path.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.FaqListResponseComposed
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

interface FAQApi {
    /**
     * @param page 
     * @param role 
     * @return FaqListResponseComposed
     */
    suspend fun getFaqList(page: String, role: String): FaqListResponseComposed

    /**
     * @param page 
     * @param role 
     * @return NetworkResponse of FaqListResponseComposed
     */
    suspend fun getFaqListResponse(page: String, role: String): NetworkResponse<FaqListResponseComposed>

    companion object {
        operator fun invoke(
            basePath: String = "http://127.0.0.31:8080",
            httpClient: HttpClient,
            json: Json
        ): FAQApi = FAQApiImpl (
            basePath, httpClient, json
        )
    }
}
