package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.CityListResponseComposed
import dev.icerock.moko.network.generated.models.CityOfficesListResponseComposed
import dev.icerock.moko.network.generated.models.Response
import dev.icerock.moko.network.generated.models.SendFeedbackRequest
import dev.icerock.moko.network.generated.models.UrlResponseComposed
import io.ktor.client.HttpClient
import java.io.IOException
import kotlinx.serialization.json.Json

interface SystemApi {
    companion object {
        /**
         * Returns a SystemApiImpl built from these arguments. The default basePath is the same
         * loopback address as the other APIs, so callers aiming at any other host must pass
         * basePath.
         */
        operator fun invoke(
            basePath: String = "http://127.0.0.31:8080",
            httpClient: HttpClient,
            json: Json,
        ): SystemApi =
            SystemApiImpl(
                _basePath = basePath,
                _httpClient = httpClient,
                _json = json
            )
    }

    /**
     * Получение ссылки на документ с пользовательским соглашением
     *
     * @return UrlResponseComposed
     */
    suspend fun agreement(): UrlResponseComposed

    /**
     * Получение ссылки на документ с пользовательским соглашением
     *
     * @return NetworkResponse<UrlResponseComposed>
     */
    suspend fun agreementResponse(): NetworkResponse<UrlResponseComposed>

    /**
     * Получение списка городов, где есть офисы
     *
     * @param name  (optional)
     * @param limit  (optional)
     * @param offset  (optional)
     * @return CityListResponseComposed
     */
    suspend fun getCityList(
        name: kotlin.String? = null,
        limit: Int? = null,
        offset: Int? = null,
    ): CityListResponseComposed

    /**
     * Получение списка городов, где есть офисы
     *
     * @param name  (optional)
     * @param limit  (optional)
     * @param offset  (optional)
     * @return NetworkResponse<CityListResponseComposed>
     */
    suspend fun getCityListResponse(
        name: kotlin.String? = null,
        limit: Int? = null,
        offset: Int? = null,
    ): NetworkResponse<CityListResponseComposed>

    /**
     * Получение списка офисов
     *
     * @param city 
     * @return CityOfficesListResponseComposed
     */
    suspend fun getCityOfficesList(
        city: kotlin.String,
    ): CityOfficesListResponseComposed

    /**
     * Получение списка офисов
     *
     * @param city
     * @return NetworkResponse<CityOfficesListResponseComposed>
     */
    suspend fun getCityOfficesListResponse(
        city: kotlin.String,
    ): NetworkResponse<CityOfficesListResponseComposed>

    /**
     * Получение ссылки на документ с положением об оказании услуг
     *
     * @return UrlResponseComposed
     */
    suspend fun regulations(): UrlResponseComposed

    /**
     * Получение ссылки на документ с положением об оказании услуг
     *
     * @return NetworkResponse<UrlResponseComposed>
     */
    suspend fun regulationsResponse(): NetworkResponse<UrlResponseComposed>

    /**
     * Отправка сообщения в поддержку
     *
     * @param sendFeedbackRequest  (optional)
     * @return Response
     */
    @Throws(IOException::class)
    suspend fun sendFeedback(
        sendFeedbackRequest: SendFeedbackRequest? = null,
    ): Response

    /**
     * Отправка сообщения в поддержку
     *
     * @param sendFeedbackRequest
     * @return NetworkResponse<Response>
     */
    @Throws(IOException::class)
    suspend fun sendFeedbackResponse(
        sendFeedbackRequest: SendFeedbackRequest? = null,
    ): NetworkResponse<Response>

}
