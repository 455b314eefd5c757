/*
 * Implements the partner authentication HTTP client on Ktor: reading the partner profile, signing
 * in, refreshing tokens, logging out and deleting the account. Each operation comes as a pair. The
 * ...Response method builds and executes the request, then wraps the raw response in
 * NetworkResponse with a lambda that decodes the body text. The plain method calls it, returns
 * body(), and turns a ReceivePipelineException into its cause. Every request joins the base path
 * to the operation path, adds an optional JSON body and asks for application/json. One Json
 * instance both encodes request bodies and decodes response text, so its settings govern both
 * directions.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.PartnerUserResponseComposed
import dev.icerock.moko.network.generated.models.RefreshTokenRequest
import dev.icerock.moko.network.generated.models.Response
import dev.icerock.moko.network.generated.models.SignInRequest
import dev.icerock.moko.network.generated.models.TokensResponseComposed

import io.ktor.client.HttpClient
import io.ktor.client.call.ReceivePipelineException
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import io.ktor.http.path
import io.ktor.http.content.TextContent

import kotlinx.serialization.json.Json

@Suppress(
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UnusedImport"
)
/**
 * The constructor values are only stored and never reassigned, so the one HttpClient and Json are
 * the only state that calls share.
 */
public class PartnerAuthApiImpl(basePath: kotlin.String, httpClient: HttpClient, json: Json) : PartnerAuthApi {

    private val _basePath: kotlin.String = basePath
    private val _httpClient: HttpClient = httpClient
    /**
     * Unlike the base path and client, this field is internal rather than private, so code
     * elsewhere in the module can read the same Json configuration.
     */
    internal val _json: Json = json

    /**
    * 
    *  Получение информации о партнерской учетной записи 
    * @return PartnerUserResponseComposed
    */
    override suspend fun getPartnerUserProfile(): PartnerUserResponseComposed {
        // The plain variant adds nothing but this unwrapping, so status and decoding behaviour
        // come entirely from getPartnerUserProfileResponse and NetworkResponse.body().
        try {
            return getPartnerUserProfileResponse().body()
        } catch (e: ReceivePipelineException) {
            // Callers see the underlying failure, such as a serialization or I/O error, instead of
            // Ktor's pipeline wrapper.
            throw e.cause
        }
    }

    /**
    * 
    *  Получение информации о партнерской учетной записи 
    * @return NetworkResponse<PartnerUserResponseComposed>
    */
    override suspend fun getPartnerUserProfileResponse(): NetworkResponse<PartnerUserResponseComposed> {
        // A fresh builder per call keeps method, headers and body from leaking between requests.
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url {
            // takeFrom replaces the builder's whole URL (scheme, host, port and path) with the
            // configured base.
            takeFrom(_basePath)
            // keep the base path in front of the operation path
            val baseEncodedPath = this.encodedPath
            // path() overwrites the existing path segments, which is why the base path was saved
            // first; without that the base path would be dropped from the request.
            path("partner/v1/auth/user")
            // The two paths are joined as plain text with no separator added. For a base encoded
            // path of "/api/", the result starts with "/api/" and continues with the operation
            // path, so the form of the base path decides the joint.
            this.encodedPath = baseEncodedPath + this.encodedPath
        }
        // The header only asks for JSON; the decoder below parses the text whatever content type
        // the server actually returns.
        builder.headers.append("Accept", "application/json")
        // The request runs here and suspends until the response arrives.
        val response = HttpStatement(builder, _httpClient).execute()
        val serializer = PartnerUserResponseComposed.serializer()
        // The lambda reads the whole body as a String and decodes it with an explicit serializer
        // through _json, rather than relying on content negotiation in the client.
        return NetworkResponse(response) {
            _json.decodeFromString(serializer, it.body<String>())
        }
    }

    /**
    * 
    * @param refreshTokenRequest  (optional)
    * @return Response
    */
    override suspend fun partnerLogout(refreshTokenRequest: RefreshTokenRequest?): Response {
        try {
            // A POST to the logout path, which returns the generic Response model.
            return partnerLogoutResponse(refreshTokenRequest).body()
        } catch (e: ReceivePipelineException) {
            throw e.cause
        }
    }

    /**
    * 
    * @param refreshTokenRequest  (optional)
    * @return NetworkResponse<Response>
    */
    override suspend fun partnerLogoutResponse(refreshTokenRequest: RefreshTokenRequest?): NetworkResponse<Response> {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url {
            takeFrom(_basePath)
            // keep the base path in front of the operation path
            val baseEncodedPath = this.encodedPath
            path("partner/v1/auth/logout")
            this.encodedPath = baseEncodedPath + this.encodedPath
        }
        // With a null argument the POST is sent with no body at all, not with a JSON null.
        if (refreshTokenRequest != null) {
            // TextContent carries the JSON already encoded with _json. The content type has its
            // parameters removed, so no charset is declared.
            builder.setBody(
                TextContent(
                    _json.encodeToString(RefreshTokenRequest.serializer(), refreshTokenRequest),
                    ContentType.Application.Json.withoutParameters()
                )
            )
        }
        builder.headers.append("Accept", "application/json")
        val response = HttpStatement(builder, _httpClient).execute()
        // Logout and account deletion both decode into the same Response model.
        val serializer = Response.serializer()
        return NetworkResponse(response) {
            _json.decodeFromString(serializer, it.body<String>())
        }
    }

    /**
    * 
    * @param refreshTokenRequest  (optional)
    * @return TokensResponseComposed
    */
    override suspend fun partnerRefreshToken(refreshTokenRequest: RefreshTokenRequest?): TokensResponseComposed {
        try {
            // Token refresh returns TokensResponseComposed, the same type as sign-in, so callers
            // can handle both results alike.
            return partnerRefreshTokenResponse(refreshTokenRequest).body()
        } catch (e: ReceivePipelineException) {
            throw e.cause
        }
    }

    /**
    * 
    * @param refreshTokenRequest  (optional)
    * @return NetworkResponse<TokensResponseComposed>
    */
    override suspend fun partnerRefreshTokenResponse(refreshTokenRequest: RefreshTokenRequest?): NetworkResponse<TokensResponseComposed> {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url {
            takeFrom(_basePath)
            // keep the base path in front of the operation path
            val baseEncodedPath = this.encodedPath
            path("partner/v1/auth/refresh")
            this.encodedPath = baseEncodedPath + this.encodedPath
        }
        // As in logout, the refresh request body is optional; when the argument is null the POST
        // goes out without one.
        if (refreshTokenRequest != null) {
            builder.setBody(
                TextContent(
                    _json.encodeToString(RefreshTokenRequest.serializer(), refreshTokenRequest),
                    ContentType.Application.Json.withoutParameters()
                )
            )
        }
        builder.headers.append("Accept", "application/json")
        val response = HttpStatement(builder, _httpClient).execute()
        val serializer = TokensResponseComposed.serializer()
        return NetworkResponse(response) {
            _json.decodeFromString(serializer, it.body<String>())
        }
    }

    /**
    * 
    * @param signInRequest  (optional)
    * @return TokensResponseComposed
    */
    override suspend fun partnerSignIn(signInRequest: SignInRequest?): TokensResponseComposed {
        try {
            // A POST to the signin path with optional credentials.
            return partnerSignInResponse(signInRequest).body()
        } catch (e: ReceivePipelineException) {
            throw e.cause
        }
    }

    /**
    * 
    * @param signInRequest  (optional)
    * @return NetworkResponse<TokensResponseComposed>
    */
    override suspend fun partnerSignInResponse(signInRequest: SignInRequest?): NetworkResponse<TokensResponseComposed> {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url {
            takeFrom(_basePath)
            // keep the base path in front of the operation path
            val baseEncodedPath = this.encodedPath
            path("partner/v1/auth/signin")
            this.encodedPath = baseEncodedPath + this.encodedPath
        }
        // A null signInRequest sends the sign-in POST without a body.
        if (signInRequest != null) {
            builder.setBody(
                TextContent(
                    _json.encodeToString(SignInRequest.serializer(), signInRequest),
                    ContentType.Application.Json.withoutParameters()
                )
            )
        }
        builder.headers.append("Accept", "application/json")
        val response = HttpStatement(builder, _httpClient).execute()
        val serializer = TokensResponseComposed.serializer()
        return NetworkResponse(response) {
            _json.decodeFromString(serializer, it.body<String>())
        }
    }

    /**
    * 
    *  Удаление текущей партнерской учетной записи 
    * @param signInRequest  (optional)
    * @return Response
    */
    override suspend fun partnerUserDelete(signInRequest: SignInRequest?): Response {
        try {
            return partnerUserDeleteResponse(signInRequest).body()
        } catch (e: ReceivePipelineException) {
            throw e.cause
        }
    }

    /**
    * 
    *  Удаление текущей партнерской учетной записи 
    * @param signInRequest  (optional)
    * @return NetworkResponse<Response>
    */
    override suspend fun partnerUserDeleteResponse(signInRequest: SignInRequest?): NetworkResponse<Response> {
        val builder = HttpRequestBuilder()
        // This is the only DELETE in the class. It goes to the same path as
        // getPartnerUserProfileResponse, so only the HTTP method tells the two requests apart.
        builder.method = HttpMethod.Delete
        builder.url {
            takeFrom(_basePath)
            // keep the base path in front of the operation path
            val baseEncodedPath = this.encodedPath
            path("partner/v1/auth/user")
            this.encodedPath = baseEncodedPath + this.encodedPath
        }
        // Unlike the other DELETE-free calls, this request can carry a body: a SignInRequest
        // encoded as JSON when the argument is non-null.
        if (signInRequest != null) {
            builder.setBody(
                TextContent(
                    _json.encodeToString(SignInRequest.serializer(), signInRequest),
                    ContentType.Application.Json.withoutParameters()
                )
            )
        }
        builder.headers.append("Accept", "application/json")
        val response = HttpStatement(builder, _httpClient).execute()
        // The result is decoded through the same NetworkResponse lambda as the other calls, here
        // into the generic Response model.
        val serializer = Response.serializer()
        return NetworkResponse(response) {
            _json.decodeFromString(serializer, it.body<String>())
        }
    }

}
