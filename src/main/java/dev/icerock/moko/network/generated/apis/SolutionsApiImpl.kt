package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.SolutionCompareListResponseComposed
import dev.icerock.moko.network.generated.models.SolutionListResponseComposed
import dev.icerock.moko.network.generated.models.SolutionResponseComposed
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

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
public class SolutionsApiImpl(
    basePath: String,
    httpClient: HttpClient,
    json: Json,
) : SolutionsApi {
    /**
     * The base path may carry its own path prefix; each request keeps it and appends the endpoint
     * path after it.
     */
    private val _basePath: String = basePath
    private val _httpClient: HttpClient = httpClient
    private val _json: Json = json

    /**
     * Получение решения.
     *
     * @param id Уникальный идентификатор решения.
     * @return [SolutionResponseComposed]
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getSolution(id: Int): SolutionResponseComposed {
        // Failures raised while reading or decoding the body come wrapped in
        // ReceivePipelineException, so the cause is rethrown and callers see the underlying
        // exception instead.
        try {
            return getSolutionResponse(id).body()
        } catch (pipeline: ReceivePipelineException) {
            // Unwrap the original failure from the receive pipeline
            throw pipeline.cause
        }
    }

    /**
     * Получение решения.
     *
     * @param id Уникальный идентификатор решения.
     * @return [SolutionResponseComposed]
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getSolutionResponse(id: Int): NetworkResponse<SolutionResponseComposed> {
        val _request: HttpRequestBuilder = HttpRequestBuilder().apply {
            this.method = HttpMethod.Get
            url {
                takeFrom(this@SolutionsApiImpl._basePath)
                // Append the endpoint path to the base path instead of replacing it
                encodedPath = encodedPath.let { startingPath ->
                    path("v1/solutions/$id")
                    // startingPath is captured before path() overwrites encodedPath, so the base
                    // URL's own path prefix is kept in front of the endpoint path rather than
                    // lost.
                    return@let startingPath + encodedPath
                }
            }
            // Asks for JSON, the only format the decode lambda can parse.
            headers.append("Accept", "application/json")
        }
        // The request is sent here, before decoding; the decode lambda only runs when the body is
        // asked for.
        val _response = HttpStatement(_request, _httpClient).execute()
        val _serializer = SolutionResponseComposed.serializer()
        // The body is read as raw text and decoded with the injected _json and this serializer,
        // not through the client's content negotiation, so the Json settings passed to the
        // constructor decide how the payload is parsed.
        return NetworkResponse(
            _response,
            { response ->
                _json.decodeFromString(_serializer, response.body<String>())
            },
        )
    }

    /**
     * Поиск решений.
     *
     * @param limit Количество возвращаемых решений.
     * @param offset Смещение от первого решения в списке.
     * @param solutionCategoryId Идентификатор категории решений.
     * @return [SolutionListResponseComposed]
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getSolutionList(
        limit: Int?,
        offset: Int?,
        solutionCategoryId: Int?,
    ): SolutionListResponseComposed {
        try {
            return getSolutionListResponse(limit, offset,
                    solutionCategoryId).body()
        } catch (pipeline: ReceivePipelineException) {
            // Same unwrapping as in getSolution.
            throw pipeline.cause
        }
    }

    /**
     * Поиск решений.
     *
     * @param limit Количество возвращаемых решений.
     * @param offset Смещение от первого решения в списке.
     * @param solutionCategoryId Идентификатор категории решений.
     * @return [SolutionListResponseComposed]
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getSolutionListResponse(
        limit: Int?,
        offset: Int?,
        solutionCategoryId: Int?,
    ): NetworkResponse<SolutionListResponseComposed> {
        val _request: HttpRequestBuilder = HttpRequestBuilder().apply {
            this.method = HttpMethod.Get
            url {
                takeFrom(this@SolutionsApiImpl._basePath)
                // Same prefix-preserving step as in getSolutionResponse: the base path stays in
                // front of "v1/solutions".
                encodedPath = encodedPath.let { startingPath ->
                    path("v1/solutions")
                    return@let startingPath + encodedPath
                }
                // A null argument leaves its parameter out of the query entirely rather than
                // sending an empty value, e.g. limit = 20, offset = null, solutionCategoryId = 3
                // gives "?limit=20&solutionCategoryId=3".
                limit?.let { parameters.append("limit", it.toString()) }
                offset?.let { parameters.append("offset", it.toString()) }
                solutionCategoryId?.let { parameters.append("solutionCategoryId", it.toString()) }
            }
            headers.append("Accept", "application/json")
        }
        val _response = HttpStatement(_request, _httpClient).execute()
        val _serializer = SolutionListResponseComposed.serializer()
        return NetworkResponse(
            _response,
            { response ->
                _json.decodeFromString(_serializer, response.body<String>())
            },
        )
    }

    /**
     * Поиск решений для сравнения.
     *
     * @param idList Набор решений, между которыми предполагается выполнить сравнение.
     * @param limit Количество возвращаемых решений.
     * @param offset Смещение от первого решения в списке.
     * @param sortBy Тип свойства решения для сортировки.
     * @param orderBy Тип сортировки возвращаемых решений.
     * @return [SolutionCompareListResponseComposed]
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getSolutionListForCompare(
        idList: List<Int>,
        limit: Int?,
        offset: Int?,
        sortBy: String?,
        orderBy: String?,
    ): SolutionCompareListResponseComposed {
        try {
            return getSolutionListForCompareResponse(idList, limit, offset,
                    sortBy, orderBy).body()
        } catch (pipeline: ReceivePipelineException) {
            // Same unwrapping as in getSolution.
            throw pipeline.cause
        }
    }

    /**
     * Поиск решений для сравнения.
     *
     * @param idList Набор решений, между которыми предполагается выполнить сравнение.
     * @param limit Количество возвращаемых решений.
     * @param offset Смещение от первого решения в списке.
     * @param sortBy Тип свойства решения для сортировки.
     * @param orderBy Тип сортировки возвращаемых решений.
     * @return [SolutionCompareListResponseComposed]
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getSolutionListForCompareResponse(
        idList: List<Int>,
        limit: Int?,
        offset: Int?,
        sortBy: String?,
        orderBy: String?,
    ): NetworkResponse<SolutionCompareListResponseComposed> {
        val _request: HttpRequestBuilder = HttpRequestBuilder().apply {
            this.method = HttpMethod.Get
            url {
                takeFrom(this@SolutionsApiImpl._basePath)
                encodedPath = encodedPath.let { startingPath ->
                    path("v1/solutions/compare")
                    return@let startingPath + encodedPath
                }
                // Each id is sent as a separate "idList" query value
                idList?.let { list -> parameters.appendAll("idList", list.map { it.toString() }) }
                // Combined with the repeated idList values, idList = [1, 2] and limit = 10 produce
                // "idList=1&idList=2&limit=10".
                limit?.let { parameters.append("limit", it.toString()) }
                offset?.let { parameters.append("offset", it.toString()) }
                sortBy?.let { parameters.append("sortBy", it.toString()) }
                orderBy?.let { parameters.append("orderBy", it.toString()) }
            }
            headers.append("Accept", "application/json")
        }
        val _response = HttpStatement(_request, _httpClient).execute()
        val _serializer = SolutionCompareListResponseComposed.serializer()
        return NetworkResponse(
            _response,
            { response ->
                _json.decodeFromString(_serializer, response.body<String>())
            },
        )
    }
}
