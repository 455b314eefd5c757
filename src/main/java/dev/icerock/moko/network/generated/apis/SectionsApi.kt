/*
 * Declares the client contract for sections: fetching one section by id, listing sections, and
 * listing the sections picked for comparison. Each call has a suspend form returning the decoded
 * model and a ...Response twin wrapping it in NetworkResponse. The companion's invoke returns
 * SectionsApiImpl built from the given base path, Ktor HttpClient and kotlinx Json.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.SectionCompareListResponseComposed
import dev.icerock.moko.network.generated.models.SectionListResponseComposed
import dev.icerock.moko.network.generated.models.SectionResponseComposed
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

public interface SectionsApi {


    public suspend fun getSection(id: Int): SectionResponseComposed

    public suspend fun getSectionResponse(id: Int): NetworkResponse<SectionResponseComposed>

    /**
     * Paging and sorting values are all nullable and default to null; sortBy and orderBy are free
     * strings with no compile-time check of allowed values.
     */
    public suspend fun getSectionList(
        limit: Int? = null,
        offset: Int? = null,
        sortBy: String? = null,
        orderBy: String? = null
    ): SectionListResponseComposed

    public suspend fun getSectionListResponse(
        limit: Int? = null,
        offset: Int? = null,
        sortBy: String? = null,
        orderBy: String? = null
    ): NetworkResponse<SectionListResponseComposed>

    /**
     * idList is the only required argument here, and it is a non-null List<Int>, while the paging
     * and sorting arguments keep their null defaults.
     */
    public suspend fun getSectionListForCompare(
        idList: List<Int>,
        limit: Int? = null,
        offset: Int? = null,
        sortBy: String? = null,
        orderBy: String? = null
    ): SectionCompareListResponseComposed

    public suspend fun getSectionListForCompareResponse(
        idList: List<Int>,
        limit: Int? = null,
        offset: Int? = null,
        sortBy: String? = null,
        orderBy: String? = null
    ): NetworkResponse<SectionCompareListResponseComposed>

    public companion object {
        public operator fun invoke(
            basePath: String = "http://127.0.0.31:8080",
            httpClient: HttpClient,
            json: Json,
        ): SectionsApi = SectionsApiImpl(basePath = basePath, httpClient = httpClient, json = json)
    }
}
