package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.ConstructionInfoResponseComposed
import dev.icerock.moko.network.generated.models.ConstructionPreviewRequest
import dev.icerock.moko.network.generated.models.ConstructionPreviewResponseComposed
import dev.icerock.moko.network.generated.models.ConstructionSectionInfoResponseComposed
import dev.icerock.moko.network.generated.models.ConstructionTypeListResponseComposed
import io.ktor.client.HttpClient
import java.io.IOException
import kotlinx.serialization.json.Json

/**
 * Each endpoint comes in two forms: one returns the decoded model, and the Response form returns a
 * NetworkResponse wrapping that model.
 */
interface ConstructionApi {
    /**
     * @param constructionPreviewRequest  (optional)
     * @return ConstructionPreviewResponseComposed
     */
    suspend fun generateConstructionPreview(constructionPreviewRequest: ConstructionPreviewRequest? = null): ConstructionPreviewResponseComposed

    /**
     * @param constructionPreviewRequest  (optional)
     * @return NetworkResponse of ConstructionPreviewResponseComposed
     */
    @Throws(IOException::class)
    suspend fun generateConstructionPreviewResponse(constructionPreviewRequest: ConstructionPreviewRequest? = null): NetworkResponse<ConstructionPreviewResponseComposed>

    /**
     * @param constructionTypeId 
     * @return ConstructionInfoResponseComposed
     */
    suspend fun getConstruction(constructionTypeId: Int): ConstructionInfoResponseComposed

    /**
     * @param constructionTypeId 
     * @return NetworkResponse of ConstructionInfoResponseComposed
     */
    suspend fun getConstructionResponse(constructionTypeId: Int): NetworkResponse<ConstructionInfoResponseComposed>

    /**
     * @param sectionId 
     * @return ConstructionSectionInfoResponseComposed
     */
    suspend fun getConstructionSectionInfo(sectionId: Int): ConstructionSectionInfoResponseComposed

    /**
     * @param sectionId 
     * @return NetworkResponse of ConstructionSectionInfoResponseComposed
     */
    suspend fun getConstructionSectionInfoResponse(sectionId: Int): NetworkResponse<ConstructionSectionInfoResponseComposed>

    /**
     * @param limit  (optional)
     * @param offset  (optional)
     * @param sortBy  (optional)
     * @param orderBy  (optional)
     * @return ConstructionTypeListResponseComposed
     */
    suspend fun getListConstructionType(limit: Int? = null, offset: Int? = null, sortBy: String? = null, orderBy: String? = null): ConstructionTypeListResponseComposed

    /**
     * @param limit  (optional)
     * @param offset  (optional)
     * @param sortBy  (optional)
     * @param orderBy  (optional)
     * @return NetworkResponse of ConstructionTypeListResponseComposed
     */
    suspend fun getListConstructionTypeResponse(limit: Int? = null, offset: Int? = null, sortBy: String? = null, orderBy: String? = null): NetworkResponse<ConstructionTypeListResponseComposed>

    /**
     * Builds the default ConstructionApiImpl, so callers can depend only on this interface.
     */
    companion object {
        // basePath comes first and has a default while httpClient and json do not, so callers who
        // keep the default must pass those two by name.
        operator fun invoke(
            basePath: String = "http://127.0.0.31:8080",
            httpClient: HttpClient,
            json: Json
        ): ConstructionApi = ConstructionApiImpl (
            basePath, httpClient, json
        )
    }
}
