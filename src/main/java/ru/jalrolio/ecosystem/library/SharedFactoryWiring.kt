/*
 * Builds the shared networking pieces: a lenient Json, one HttpClient plugin, and the API clients.
 * The plugin attaches the stored bearer token, refreshes it once on a 401, and turns any non-2xx
 * answer into an exception. Each API client is built from factory.httpClient and factory.json,
 * read when the client is created, so every client shares one configured connection and one
 * decoder.
 */
package ru.jalrolio.ecosystem.library

import com.russhwolf.settings.ObservableSettings
import dev.icerock.moko.errors.mappers.ExceptionMappersStorage
import dev.icerock.moko.network.exceptions.ErrorException
import dev.icerock.moko.network.exceptions.ResponseException
import dev.icerock.moko.network.exceptions.ValidationException
import dev.icerock.moko.network.generated.apis.AuthApi
import dev.icerock.moko.network.generated.apis.ConstructionApi
import dev.icerock.moko.network.generated.apis.FAQApi
import dev.icerock.moko.network.generated.apis.PartnerAuthApi
import dev.icerock.moko.network.generated.apis.PartnerConstructionRequestApi
import dev.icerock.moko.network.generated.apis.SectionsApi
import dev.icerock.moko.network.generated.apis.SolutionCategoriesApi
import dev.icerock.moko.network.generated.apis.SolutionsApi
import dev.icerock.moko.network.generated.apis.SystemApi
import dev.icerock.moko.network.generated.models.ValidationErrorResponseComposed
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.save
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

// The wiring SharedFactory calls: storage, Json, the HTTP client's behaviour, the API clients and the error handler.

internal fun createKeyValueStorage(settings: ObservableSettings) = KeyValueStorage(settings)

/** Bodies may carry keys the models don't declare. */
internal fun createJson() = Json { ignoreUnknownKeys = true }

/**
 * Every call carries the stored access token. A 401 on a call outside auth/ gets one refresh through
 * [AuthDomainRepository.refreshToken] (or none, when another call already renewed the token) and one retry. An answer
 * outside 2xx is thrown: [ValidationException] for a 422 listing its fields, [ErrorException] for a body in the
 * server's envelope, [ResponseException] otherwise.
 */
internal fun createHttpClientConfig(
    json: Json,
    keyValueStorage: KeyValueStorage,
    factory: SharedFactory,
): HttpClientConfig<*>.() -> Unit = {
    val refreshLock = Mutex()
    install(createClientPlugin("SessionAndErrors") {
        // Runs before each send. With no stored token no Authorization header is added; otherwise
        // any existing header is overwritten.
        onRequest { request, _ ->
            keyValueStorage.accessToken?.let { request.headers[HttpHeaders.Authorization] = "Bearer $it" }
        }
        on(Send) { request ->
            var call = proceed(request)
            // Any path segment equal to "auth" excludes the call, so a 401 on a refresh request
            // such as /auth/refresh never starts another refresh.
            if (call.response.status == HttpStatusCode.Unauthorized && "auth" !in request.url.pathSegments) {
                // The token this call actually carried, kept to compare against the stored one.
                val sent = request.headers[HttpHeaders.Authorization]
                // The mutex serialises refreshes. Say calls A and B both sent token T1 and got
                // 401: A refreshes to T2, then B sees a stored T2 that differs from what it sent
                // and retries without refreshing again.
                val renewed = refreshLock.withLock {
                    val current = keyValueStorage.accessToken
                    // When no token is stored, or the stored one is the token that failed,
                    // refreshToken runs and its Boolean decides whether to retry.
                    if (current != null && "Bearer $current" != sent) true else factory.authRepository.refreshToken()
                }
                // If the refresh reports failure, the original 401 is kept and falls through to
                // the error conversion below.
                if (renewed) {
                    // The header is rewritten with the stored token just before the retry, so the
                    // second send carries the renewed value.
                    keyValueStorage.accessToken?.let { request.headers[HttpHeaders.Authorization] = "Bearer $it" }
                    call = proceed(request)
                }
            }
            // save buffers the response body so toException can read it as text. This also covers
            // a second 401 after the retry.
            if (!call.response.status.isSuccess()) throw call.save().response.toException(json)
            call
        }
    })
}

/**
 * Decodes the body as the server's composed envelope. kotlinx.serialization's decoding errors
 * extend IllegalArgumentException, so a body in any other shape yields a plain ResponseException
 * carrying the raw text.
 */
private suspend fun HttpResponse.toException(json: Json): ResponseException {
    val text = bodyAsText()
    val body = try {
        json.decodeFromString(ValidationErrorResponseComposed.serializer(), text)
    } catch (e: IllegalArgumentException) {
        return ResponseException(this, text)
    }
    // Field errors count only on a 422. groupBy keeps first-seen order: two messages for "email"
    // and one for "phone" become two FieldErrorMessages, [m1, m2] and [m3]. The field names
    // themselves are dropped.
    val fields = body.item1.data
    return if (status == HttpStatusCode.UnprocessableEntity && fields != null) {
        val messagesByField = fields.groupBy({ it.field }, { it.message }).values
        ValidationException(this, text, messagesByField.map { ValidationException.FieldErrorMessages(it) })
    } else {
        // Every other decodable error carries only the envelope's top-level message.
        ErrorException(this, text, ErrorException.Error(body.item0.message))
    }
}

/**
 * Each generated API client takes the base URL with the factory's shared client and Json; the
 * user-facing ones below go through SharedFactory helpers instead.
 */
internal fun createAuthApi(baseUrl: String, factory: SharedFactory) =
    AuthApi(basePath = baseUrl, httpClient = factory.httpClient, json = factory.json)

internal fun createPartnerAuthApi(baseUrl: String, factory: SharedFactory) =
    PartnerAuthApi(basePath = baseUrl, httpClient = factory.httpClient, json = factory.json)

/**
 * Builds a SharedFactoryUserConstructionRequestApi from the base URL and factory, then invokes it
 * to get the client.
 */
internal fun createUserConstructionRequestApi(baseUrl: String, factory: SharedFactory) =
    SharedFactoryUserConstructionRequestApi(baseUrl, factory)()

internal fun createSolutionsApi(baseUrl: String, factory: SharedFactory) =
    SolutionsApi(basePath = baseUrl, httpClient = factory.httpClient, json = factory.json)

internal fun createSolutionCategoriesApi(baseUrl: String, factory: SharedFactory) =
    SolutionCategoriesApi(basePath = baseUrl, httpClient = factory.httpClient, json = factory.json)

internal fun createSectionsApi(baseUrl: String, factory: SharedFactory) =
    SectionsApi(basePath = baseUrl, httpClient = factory.httpClient, json = factory.json)

internal fun createSystemApi(baseUrl: String, factory: SharedFactory) =
    SystemApi(basePath = baseUrl, httpClient = factory.httpClient, json = factory.json)

internal fun createFaqApi(baseUrl: String, factory: SharedFactory) =
    FAQApi(basePath = baseUrl, httpClient = factory.httpClient, json = factory.json)

internal fun createUserApi(baseUrl: String, factory: SharedFactory) = SharedFactoryUserApi(baseUrl, factory)()

internal fun createConstructionApi(baseUrl: String, factory: SharedFactory) =
    ConstructionApi(basePath = baseUrl, httpClient = factory.httpClient, json = factory.json)

internal fun createUserConstructionApi(baseUrl: String, factory: SharedFactory) =
    SharedFactoryUserConstructionApi(baseUrl, factory)()

internal fun createPartnerConstructionRequestApi(baseUrl: String, factory: SharedFactory) =
    PartnerConstructionRequestApi(basePath = baseUrl, httpClient = factory.httpClient, json = factory.json)

/** Screens get fixed texts for known failures; anything else is titled by the exception's registered text. */
internal fun createExceptionHandler() =
    ExceptionHandler(ErrorResourcesImpl(), ExceptionMappersStorage.throwableMapper())
