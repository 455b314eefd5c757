/*
 * Implements SystemApi by sending HTTP requests through a Ktor HttpClient to endpoints under a
 * configurable base URL. Each endpoint has a pair of methods. The *Response method builds the
 * request (HTTP method, URL, optional query parameters or JSON body, Accept header), executes it
 * at once and wraps the HttpResponse in a NetworkResponse together with a lambda that decodes the
 * body text with the shared _json. The plain method calls that method, asks the NetworkResponse
 * for body() and rethrows the cause of a ReceivePipelineException, so callers see the underlying
 * failure.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.CityListResponseComposed
import dev.icerock.moko.network.generated.models.CityOfficesListResponseComposed
import dev.icerock.moko.network.generated.models.Response
import dev.icerock.moko.network.generated.models.SendFeedbackRequest
import dev.icerock.moko.network.generated.models.UrlResponseComposed

import io.ktor.client.HttpClient
import io.ktor.client.call.ReceivePipelineException
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.http.content.TextContent

import java.io.IOException

import kotlinx.serialization.json.Json

/**
 * Every request parses _basePath again with takeFrom, so the base URL may carry its own path
 * prefix. _json both decodes every response body and encodes the feedback request body.
 */
public class SystemApiImpl(
    private val _basePath: String,
    private val _httpClient: HttpClient,
    internal val _json: Json
) : SystemApi {
    
    /**
     * A user agreement
     */
    override suspend fun agreement(): UrlResponseComposed = try {
        // The request is sent inside agreementResponse; body() only turns the already received
        // response into the typed model.
        agreementResponse().body()
    } catch (e: ReceivePipelineException) {
        // Ktor wraps failures from the receive pipeline, such as a decoding error, in
        // ReceivePipelineException; throwing its cause hands callers the original exception
        // instead of the wrapper.
        throw e.cause
    }
    
    /**
     * A user agreement
     */
    override suspend fun agreementResponse(): NetworkResponse<UrlResponseComposed> {
        val _httpRequestBuilder = HttpRequestBuilder()
        _httpRequestBuilder.apply {
            method = HttpMethod.Get
            url {
                // takeFrom copies scheme, host, port and path from the base URL into this builder
                // before the endpoint path is applied.
                takeFrom(_basePath)
                // the endpoint path is appended to the path of the base url
                val basePath = this.encodedPath
                // path() replaces the builder's path, so the base path has to be read into
                // basePath first; otherwise a base URL with a path such as /api would lose that
                // prefix.
                path("v1/systems/agreement")
                // Prefixing the saved base path keeps it in front of the endpoint path instead of
                // letting the endpoint path replace it.
                this.encodedPath = basePath + this.encodedPath
            }
            // The Accept header states that a JSON response is expected; the request sets no
            // Content-Type because it has no body.
            header("Accept", "application/json")
        }
        // execute() runs before NetworkResponse is built, so the call has finished when this
        // returns; only decoding waits inside the lambda.
        return NetworkResponse(
            HttpStatement(_httpRequestBuilder, _httpClient).execute(),
            { _json.decodeFromString(UrlResponseComposed.serializer(), body<String>()) },
        )
    }
    
    /**
     * Get city list
     *
     * @param name Filter by name.
     * @param limit Max cities in response.
     * @param offset Cities offset.
     */
    override suspend fun getCityList(
        name: String?,
        limit: Int?,
        offset: Int?
    ): CityListResponseComposed = try {
        // Null arguments are passed through unchanged; getCityListResponse leaves each null one
        // out of the query string.
        getCityListResponse(name = name, limit = limit, offset = offset).body()
    } catch (e: ReceivePipelineException) {
        throw e.cause
    }
    
    /**
     * Get city list
     *
     * @param name Filter by name.
     * @param limit Max cities in response.
     * @param offset Cities offset.
     */
    override suspend fun getCityListResponse(
        name: String?,
        limit: Int?,
        offset: Int?
    ): NetworkResponse<CityListResponseComposed> {
        val _httpRequestBuilder = HttpRequestBuilder()
        _httpRequestBuilder.apply {
            method = HttpMethod.Get
            url {
                takeFrom(_basePath)
                // the endpoint path is appended to the path of the base url
                val basePath = this.encodedPath
                path("v1/systems/city")
                this.encodedPath = basePath + this.encodedPath
                // Each filter is appended only when non-null; for example name null, limit 20 and
                // offset 40 produce the query limit=20&offset=40.
                name
                    ?.let { parameters.append("name", it.toString()) }
                limit
                    ?.let { parameters.append("limit", it.toString()) }
                offset
                    ?.let { parameters.append("offset", it.toString()) }
            }
            header("Accept", "application/json")
        }
        return NetworkResponse(
            HttpStatement(_httpRequestBuilder, _httpClient).execute(),
            { _json.decodeFromString(CityListResponseComposed.serializer(), body<String>()) },
        )
    }
    
    /**
     * Get city offices list
     *
     * @param city City name.
     */
    override suspend fun getCityOfficesList(city: String): CityOfficesListResponseComposed = try {
        getCityOfficesListResponse(city = city).body()
    } catch (e: ReceivePipelineException) {
        throw e.cause
    }
    
    /**
     * Get city offices list
     *
     * @param city City name.
     */
    override suspend fun getCityOfficesListResponse(city: String):
        NetworkResponse<CityOfficesListResponseComposed> {
            val _httpRequestBuilder = HttpRequestBuilder()
            _httpRequestBuilder.apply {
                method = HttpMethod.Get
                url {
                    takeFrom(_basePath)
                    // the endpoint path is appended to the path of the base url
                    val basePath = this.encodedPath
                    path("v1/systems/offices")
                    this.encodedPath = basePath + this.encodedPath
                    // city is non-nullable, so the city query parameter is appended on every call.
                    city
                        ?.let { parameters.append("city", it.toString()) }
                }
                header("Accept", "application/json")
            }
            return NetworkResponse(
                HttpStatement(_httpRequestBuilder, _httpClient).execute(),
                {
                    // The lambda reads the whole body as a String and decodes it with the office
                    // list serializer, so a body that does not match raises an exception when it
                    // is decoded, not when the request runs.
                    _json.decodeFromString(
                        CityOfficesListResponseComposed.serializer(),
                        body<String>()
                    )
                },
            )
        }
    
    /**
     * A user regulations
     */
    override suspend fun regulations(): UrlResponseComposed = try {
        regulationsResponse().body()
    } catch (e: ReceivePipelineException) {
        throw e.cause
    }
    
    /**
     * A user regulations
     */
    override suspend fun regulationsResponse():
        NetworkResponse<UrlResponseComposed> {
            val _httpRequestBuilder = HttpRequestBuilder()
            _httpRequestBuilder.apply {
                method = HttpMethod.Get
                url {
                    takeFrom(_basePath)
                    // the endpoint path is appended to the path of the base url
                    val basePath = this.encodedPath
                    // Same base-path prefixing as the other endpoints, with the regulations path.
                    path("v1/systems/regulations")
                    this.encodedPath = basePath + this.encodedPath
                }
                header("Accept", "application/json")
            }
            return NetworkResponse(
                HttpStatement(_httpRequestBuilder, _httpClient).execute(),
                { _json.decodeFromString(UrlResponseComposed.serializer(), body<String>()) },
            )
        }
    
    /**
     * Send feedback
     */
    @Throws(IOException::class)
    override suspend fun sendFeedback(sendFeedbackRequest: SendFeedbackRequest?): Response = try {
        // Any exception other than ReceivePipelineException, such as an I/O failure while sending,
        // passes through unchanged.
        sendFeedbackResponse(sendFeedbackRequest = sendFeedbackRequest).body()
    } catch (e: ReceivePipelineException) {
        throw e.cause
    }
    
    /**
     * Send feedback
     */
    @Throws(IOException::class)
    override suspend fun sendFeedbackResponse(sendFeedbackRequest: SendFeedbackRequest?):
        NetworkResponse<Response> {
            val _httpRequestBuilder = HttpRequestBuilder()
            _httpRequestBuilder.apply {
                // This is the only endpoint here that uses POST; all the others use GET.
                method = HttpMethod.Post
                url {
                    takeFrom(_basePath)
                    // the endpoint path is appended to the path of the base url
                    val basePath = this.encodedPath
                    path("v1/systems/feedback")
                    this.encodedPath = basePath + this.encodedPath
                }
                // The body is set only when a request object is given; with null the POST goes out
                // with no body and no Content-Type.
                sendFeedbackRequest?.let {
                    // TextContent sends the JSON string produced by _json, with the Content-Type
                    // application/json and no charset parameter.
                    setBody(
                        TextContent(
                            _json.encodeToString(SendFeedbackRequest.serializer(), it),
                            ContentType.Application.Json.withoutParameters()
                        )
                    )
                }
                header("Accept", "application/json")
            }
            // The reply is decoded as a generic Response model, not as an endpoint-specific one.
            return NetworkResponse(
                HttpStatement(_httpRequestBuilder, _httpClient).execute(),
                { _json.decodeFromString(Response.serializer(), body<String>()) },
            )
        }
}
