/*
 * Implements the user construction API as five REST calls (create, delete, list, get by id and
 * update) over a shared Ktor HttpClient, JSON codec and base URL. Each operation comes in two
 * forms: a method returning NetworkResponse, which builds and sends the request and pairs the raw
 * response with a decoding lambda, and a plain method that calls it, takes its body() and rethrows
 * the cause of any ReceivePipelineException. Every request resolves its path under the base URL's
 * own path and asks for JSON. The class keeps no mutable state.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.Response
import dev.icerock.moko.network.generated.models.UserConstructionBaseObject
import dev.icerock.moko.network.generated.models.UserConstructionListResponseComposed
import dev.icerock.moko.network.generated.models.UserConstructionResponseComposed
import io.ktor.client.HttpClient
import io.ktor.client.call.ReceivePipelineException
import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.http.content.TextContent
import kotlinx.serialization.json.Json

/**
 * Constructor arguments are copied into private read-only fields that every request reads; nothing
 * here changes them after construction.
 */
public class UserConstructionApiImpl(
    basePath: String,
    httpClient: HttpClient,
    json: Json,
) : UserConstructionApi {
    private val _basePath = basePath
    private val _httpClient = httpClient
    private val _json = json

    /**create user construction**/
    override suspend fun createUserConstruction(body: UserConstructionBaseObject?): UserConstructionResponseComposed {
        try {
            // body() runs on the NetworkResponse built below, so any decoding or receive failure
            // surfaces here.
            return createUserConstructionResponse(body).body()
        } catch (pipeline: ReceivePipelineException) {
            // Rethrowing the cause hands callers the underlying exception instead of Ktor's
            // pipeline wrapper; the request-sending method itself is not wrapped.
            throw pipeline.cause
        }
    }
    /**create user construction**/
    override suspend fun createUserConstructionResponse(body: UserConstructionBaseObject?): NetworkResponse<UserConstructionResponseComposed> {
        // The request builder sets the method, URL, optional body and Accept header before the
        // call is sent, and the call suspends until the response arrives.
        val httpResponse = _httpClient.request {
            this.method = HttpMethod.Post
            url { 
                takeFrom(this@UserConstructionApiImpl._basePath)
                // path() replaces the base path, so its segments are prefixed again
                val encodedPath = this.encodedPath
                path("v1/user/construction")
                this.encodedPath = encodedPath + this.encodedPath
            }
            // A null body sends a POST with no content at all rather than a JSON null.
            if (body != null) {
                // The body is encoded to a JSON string with the shared Json instance and sent as
                // text with a parameterless application/json content type.
                setBody(TextContent(_json.encodeToString(UserConstructionBaseObject.serializer(), body), ContentType.Application.Json.withoutParameters()))
            }
            this.accept(ContentType.Application.Json)
        }

        val serializer = UserConstructionResponseComposed.serializer()
        // The lambda reads the whole response as text and decodes it with the same Json settings
        // used for request bodies.
        return NetworkResponse(httpResponse) {
            _json.decodeFromString(serializer, it.body<String>())
        }
    }
    /**delete user construction**/
    override suspend fun deleteUserConstruction(id: Int): Response {
        try {
            return deleteUserConstructionResponse(id).body()
        } catch (pipeline: ReceivePipelineException) {
            throw pipeline.cause
        }
    }
    /**delete user construction**/
    override suspend fun deleteUserConstructionResponse(id: Int): NetworkResponse<Response> {
        val httpResponse = _httpClient.request {
            this.method = HttpMethod.Delete
            url { 
                takeFrom(this@UserConstructionApiImpl._basePath)
                val encodedPath = this.encodedPath
                // The Int id is interpolated directly, so id 42 gives
                // ".../v1/user/construction/42"; a negative id keeps its minus sign.
                path("v1/user/construction/${id}")
                this.encodedPath = encodedPath + this.encodedPath
            }
            this.accept(ContentType.Application.Json)
        }

        // The delete result decodes into the generic Response model, not a construction object.
        val serializer = Response.serializer()
        return NetworkResponse(httpResponse) {
            _json.decodeFromString(serializer, it.body<String>())
        }
    }
    /**get user constructions**/
    override suspend fun getListUserConstructions(name: String?, constructionTypeId: Int?, limit: Int?, offset: Int?, sortBy: String?, orderBy: String?): UserConstructionListResponseComposed {
        try {
            // Arguments pass through in the same order, so the two list methods must keep matching
            // signatures.
            return getListUserConstructionsResponse(name, constructionTypeId, limit, offset, sortBy, orderBy).body()
        } catch (pipeline: ReceivePipelineException) {
            throw pipeline.cause
        }
    }
    /**get user constructions**/
    override suspend fun getListUserConstructionsResponse(name: String?, constructionTypeId: Int?, limit: Int?, offset: Int?, sortBy: String?, orderBy: String?): NetworkResponse<UserConstructionListResponseComposed> {
        val httpResponse = _httpClient.request {
            this.method = HttpMethod.Get
            url { 
                takeFrom(this@UserConstructionApiImpl._basePath)
                val encodedPath = this.encodedPath
                path("v1/user/construction")
                this.encodedPath = encodedPath + this.encodedPath
                    // Query parameters are appended only when non-null, so an omitted filter is
                    // absent from the URL rather than sent empty; the values are passed unencoded
                    // and escaping is left to the URL builder. Example: limit 20 and offset 40
                    // with everything else null gives "?limit=20&offset=40".
                    if (name != null) parameters.append("name", name.toString())
                    if (constructionTypeId != null) parameters.append("constructionTypeId", constructionTypeId.toString())
                    if (limit != null) parameters.append("limit", limit.toString())
                    if (offset != null) parameters.append("offset", offset.toString())
                    if (sortBy != null) parameters.append("sortBy", sortBy.toString())
                    if (orderBy != null) parameters.append("orderBy", orderBy.toString())
            }
            this.accept(ContentType.Application.Json)
        }

        val serializer = UserConstructionListResponseComposed.serializer()
        return NetworkResponse(httpResponse) {
            _json.decodeFromString(serializer, it.body<String>())
        }
    }
    /**get user construction by id**/
    override suspend fun getUserConstruction(id: Int): UserConstructionResponseComposed {
        try {
            return getUserConstructionResponse(id).body()
        } catch (pipeline: ReceivePipelineException) {
            throw pipeline.cause
        }
    }
    /**get user construction by id**/
    override suspend fun getUserConstructionResponse(id: Int): NetworkResponse<UserConstructionResponseComposed> {
        // Same shape as the delete request but with GET, so both resolve to the identical id-based
        // path.
        val httpResponse = _httpClient.request {
            this.method = HttpMethod.Get
            url { 
                takeFrom(this@UserConstructionApiImpl._basePath)
                val encodedPath = this.encodedPath
                path("v1/user/construction/${id}")
                this.encodedPath = encodedPath + this.encodedPath
            }
            this.accept(ContentType.Application.Json)
        }

        val serializer = UserConstructionResponseComposed.serializer()
        return NetworkResponse(httpResponse) {
            _json.decodeFromString(serializer, it.body<String>())
        }
    }
    /**update user construction**/
    override suspend fun updateUserConstruction(id: Int, body: UserConstructionBaseObject?): UserConstructionResponseComposed {
        try {
            return updateUserConstructionResponse(id, body).body()
        } catch (pipeline: ReceivePipelineException) {
            throw pipeline.cause
        }
    }
    /**update user construction**/
    override suspend fun updateUserConstructionResponse(id: Int, body: UserConstructionBaseObject?): NetworkResponse<UserConstructionResponseComposed> {
        val httpResponse = _httpClient.request {
            // PUT targets the id path while the body carries the new fields; as with create, a
            // null body sends no content.
            this.method = HttpMethod.Put
            url { 
                takeFrom(this@UserConstructionApiImpl._basePath)
                val encodedPath = this.encodedPath
                path("v1/user/construction/${id}")
                this.encodedPath = encodedPath + this.encodedPath
            }
            if (body != null) {
                setBody(TextContent(_json.encodeToString(UserConstructionBaseObject.serializer(), body), ContentType.Application.Json.withoutParameters()))
            }
            this.accept(ContentType.Application.Json)
        }

        val serializer = UserConstructionResponseComposed.serializer()
        // Update returns the same response model as create and get, so all three share one decoder
        // type.
        return NetworkResponse(httpResponse) {
            _json.decodeFromString(serializer, it.body<String>())
        }
    }
}
