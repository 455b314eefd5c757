package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.SolutionCompareListResponseComposed
import dev.icerock.moko.network.generated.models.SolutionListResponseComposed
import dev.icerock.moko.network.generated.models.SolutionResponseComposed
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

/**
 * Every endpoint comes in a pair. The plain method returns the parsed model. The ...Response
 * method returns NetworkResponse, which keeps the raw HTTP response next to a body parser.
 * Optional filters and paging arguments default to null, and sortBy and orderBy are free strings.
 * The allowed sortBy keys are listed in the KDoc, and the code does not check them.
 */
interface SolutionsApi {
    companion object {
        /**
         * Lets callers write SolutionsApi(...) as if it were a constructor, and always returns a
         * SolutionsApiImpl. The default basePath is a loopback address, so any other server must
         * be passed in explicitly. The httpClient and json are shared as given, so their settings
         * apply to every request.
         */
        operator fun invoke(
            basePath: String = "http://127.0.0.31:8080",
            httpClient: HttpClient,
            json: Json,
        ): SolutionsApi =
            SolutionsApiImpl(
                basePath = basePath,
                httpClient = httpClient,
                json = json
            )
    }

    /**
     * Информация по конкретному решению
     *
     * @param id 
     * @return SolutionResponseComposed
     */
    suspend fun getSolution(
        id: Int,
    ): SolutionResponseComposed

    /**
     * Информация по конкретному решению
     *
     * @param id
     * @return NetworkResponse<SolutionResponseComposed>
     */
    suspend fun getSolutionResponse(
        id: Int,
    ): NetworkResponse<SolutionResponseComposed>

    /**
     * Получение списка решений
     *
     * @param limit  (optional)
     * @param offset  (optional)
     * @param solutionCategoryId  (optional)
     * @return SolutionListResponseComposed
     */
    suspend fun getSolutionList(
        limit: Int? = null,
        offset: Int? = null,
        solutionCategoryId: Int? = null,
    ): SolutionListResponseComposed

    /**
     * Получение списка решений
     *
     * @param limit  (optional)
     * @param offset  (optional)
     * @param solutionCategoryId  (optional)
     * @return NetworkResponse<SolutionListResponseComposed>
     */
    suspend fun getSolutionListResponse(
        limit: Int? = null,
        offset: Int? = null,
        solutionCategoryId: Int? = null,
    ): NetworkResponse<SolutionListResponseComposed>

    /**
     * Получение списка решений для решений, которые подойдут для сравнения
     * Endpoint используется для получения списка решений, которые можно использовать для сравнения при передаче в него списка ID выбранных для сравнения решений
     * @param idList 
     * @param limit  (optional)
     * @param offset  (optional)
     * @param sortBy Сортировка: - total_profit_valuation - доход за 5 лет - engineering_category - категория по сложности решения - analyzing - аналитика - ecosystem - экосистема - money_sorting_left_to_right - сортировка денег (от дешевых) - money_sorting_right_to_left - сортировка денег (от дорогих) (optional)
     * @param orderBy Направление сортировки (optional)
     * @return SolutionCompareListResponseComposed
     */
    suspend fun getSolutionListForCompare(
        idList: kotlin.collections.List<kotlin.Int>,
        limit: Int? = null,
        offset: Int? = null,
        sortBy: kotlin.String? = null,
        orderBy: kotlin.String? = null,
    ): SolutionCompareListResponseComposed

    /**
     * Получение списка решений для решений, которые подойдут для сравнения
     * Endpoint используется для получения списка решений, которые можно использовать для сравнения при передаче в него списка ID выбранных для сравнения решений
     * @param idList
     * @param limit  (optional)
     * @param offset  (optional)
     * @param sortBy Сортировка: - total_profit_valuation - доход за 5 лет - engineering_category - категория по сложности решения - analyzing - аналитика - ecosystem - экосистема - money_sorting_left_to_right - сортировка денег (от дешевых) - money_sorting_right_to_left - сортировка денег (от дорогих) (optional)
     * @param orderBy Направление сортировки (optional)
     * @return NetworkResponse<SolutionCompareListResponseComposed>
     */
    suspend fun getSolutionListForCompareResponse(
        idList: kotlin.collections.List<kotlin.Int>,
        limit: Int? = null,
        offset: Int? = null,
        sortBy: kotlin.String? = null,
        orderBy: kotlin.String? = null,
    ): NetworkResponse<SolutionCompareListResponseComposed>
}
