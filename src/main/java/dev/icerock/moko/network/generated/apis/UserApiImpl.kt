/*
 * Calls the user-account HTTP endpoints through a shared Ktor client, encoding request bodies and
 * decoding replies with one Json instance. Each endpoint has a pair of methods. The *Response
 * method builds the request, sends it with HttpStatement and wraps the HttpResponse in a
 * NetworkResponse that holds a decoding lambda. The plain method calls its partner and returns
 * only body(). The base path, client and Json come from the constructor and are read by every
 * call, and no other state is kept between calls.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.CustomerChangePasswordRequest
import dev.icerock.moko.network.generated.models.CustomerResponseComposed
import dev.icerock.moko.network.generated.models.CustomerUpdateRequest
import dev.icerock.moko.network.generated.models.Response
import io.ktor.client.HttpClient
import io.ktor.client.call.ReceivePipelineException
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.http.content.TextContent
import kotlinx.serialization.json.Json

/**
 * _basePath supplies the scheme, host and a path prefix that every endpoint path is appended to.
 * _json both encodes request bodies and decodes response text.
 */
public class UserApiImpl(
    private val _basePath: kotlin.String,
    private val _httpClient: HttpClient,
    internal val _json: Json
) : UserApi {
      /**
     * Changes user password
     * 
     * @param customerChangePasswordRequest  (optional)
     * @return CustomerResponseComposed
     */
    public override suspend fun changePassword(
        customerChangePasswordRequest: CustomerChangePasswordRequest?
    ): CustomerResponseComposed {
        try {
            // Delegates to changePasswordResponse so the request is built in one place, then
            // unwraps the typed body.
            return changePasswordResponse(customerChangePasswordRequest).body()
        } catch (pipeline: ReceivePipelineException) {
            // Rethrows the exception that Ktor wrapped while receiving, so callers catch the
            // underlying failure rather than ReceivePipelineException.
            throw pipeline.cause
        }
    }

    /**
     * Changes user password
     * 
     * @param customerChangePasswordRequest  (optional)
     * @return NetworkResponse with body of type CustomerResponseComposed
     */
    public override suspend fun changePasswordResponse(
        customerChangePasswordRequest: CustomerChangePasswordRequest?
    ): NetworkResponse<CustomerResponseComposed> {
        val _request: HttpRequestBuilder = HttpRequestBuilder().apply {
            this.method = HttpMethod.Post
            this.url {
                takeFrom(_basePath)
                // the endpoint path is appended to the path of the base URL
                val encodedPath = this.encodedPath
                path("v1/user/change-password")
                this.encodedPath = encodedPath + this.encodedPath
            }
            
            // When the request is null no body is set, so the POST goes out with no content.
            if (customerChangePasswordRequest != null) {
                // withoutParameters() sends the content type as plain application/json, with no
                // charset parameter.
                setBody(TextContent(_json.encodeToString(CustomerChangePasswordRequest.serializer(), customerChangePasswordRequest), ContentType.Application.Json
                    .withoutParameters()))
            }
            

            // Only the Accept header is set here. Any other headers must come from the shared
            // client.
            headers.append("Accept", "application/json")
        }

        // The serializer is fetched once and captured by the lambda. Nothing is decoded here: the
        // lambda reads the body as a String and decodes it only when NetworkResponse invokes it.
        val _response: HttpResponse = HttpStatement(_request, _httpClient).execute()
        val serializer = CustomerResponseComposed.serializer()
        return NetworkResponse(_response) { response ->
            _json.decodeFromString(serializer, response.body<String>())
        }
    }

    /**
     * Deletes the user account
     * 
     * @return Response
     */
    public override suspend fun deleteUser(): Response {
        try {
            // Same unwrapping pattern as changePassword, applied to the delete endpoint.
            return deleteUserResponse().body()
        } catch (pipeline: ReceivePipelineException) {
            // Surfaces the original cause instead of the Ktor wrapper.
            throw pipeline.cause
        }
    }

    /**
     * Deletes the user account
     * 
     * @return NetworkResponse with body of type Response
     */
    public override suspend fun deleteUserResponse(): NetworkResponse<Response> {
        val _request: HttpRequestBuilder = HttpRequestBuilder().apply {
            // Account deletion is sent as a POST with no body, not as an HTTP DELETE.
            this.method = HttpMethod.Post
            this.url {
                takeFrom(_basePath)
                val encodedPath = this.encodedPath
                path("v1/user/delete")
                // Same base-path prefixing as in changePasswordResponse.
                this.encodedPath = encodedPath + this.encodedPath
            }
            

            headers.append("Accept", "application/json")
        }

        val _response: HttpResponse = HttpStatement(_request, _httpClient).execute()
        // The result is decoded as the generic Response model rather than a customer model.
        val serializer = Response.serializer()
        return NetworkResponse(_response) { response ->
            _json.decodeFromString(serializer, response.body<String>())
        }
    }

    /**
     * Retrieve user profile
     * 
     * @return CustomerResponseComposed
     */
    public override suspend fun getProfile(): CustomerResponseComposed {
        try {
            // Returns only the decoded profile and drops status and headers.
            return getProfileResponse().body()
        } catch (pipeline: ReceivePipelineException) {
            throw pipeline.cause
        }
    }

    /**
     * Retrieve user profile
     * 
     * @return NetworkResponse with body of type CustomerResponseComposed
     */
    public override suspend fun getProfileResponse(): NetworkResponse<CustomerResponseComposed> {
        val _request: HttpRequestBuilder = HttpRequestBuilder().apply {
            // GET with no body. The same path serves updateProfileResponse, and only the method
            // tells the two apart.
            this.method = HttpMethod.Get
            this.url {
                takeFrom(_basePath)
                val encodedPath = this.encodedPath
                path("v1/user/profile")
                this.encodedPath = encodedPath + this.encodedPath
            }
            

            headers.append("Accept", "application/json")
        }

        val _response: HttpResponse = HttpStatement(_request, _httpClient).execute()
        val serializer = CustomerResponseComposed.serializer()
        return NetworkResponse(_response) { response ->
            _json.decodeFromString(serializer, response.body<String>())
        }
    }

    /**
     * Update user profile
     * 
     * @param customerUpdateRequest  (optional)
     * @return CustomerResponseComposed
     */
    public override suspend fun updateProfile(customerUpdateRequest: CustomerUpdateRequest?): CustomerResponseComposed {
        try {
            // Same unwrap-and-rethrow pattern as the other plain methods.
            return updateProfileResponse(customerUpdateRequest).body()
        } catch (pipeline: ReceivePipelineException) {
            throw pipeline.cause
        }
    }

    /**
     * Update user profile
     * 
     * @param customerUpdateRequest  (optional)
     * @return NetworkResponse with body of type CustomerResponseComposed
     */
    public override suspend fun updateProfileResponse(customerUpdateRequest: CustomerUpdateRequest?): NetworkResponse<CustomerResponseComposed> {
        val _request: HttpRequestBuilder = HttpRequestBuilder().apply {
            // PUT to the profile path that getProfileResponse reads with GET.
            this.method = HttpMethod.Put
            this.url {
                takeFrom(_basePath)
                val encodedPath = this.encodedPath
                path("v1/user/profile")
                this.encodedPath = encodedPath + this.encodedPath
            }
            
            // A null update request sends a PUT with no body, just as changePasswordResponse does
            // for a null request.
            if (customerUpdateRequest != null) {
                setBody(TextContent(_json.encodeToString(CustomerUpdateRequest.serializer(), customerUpdateRequest), ContentType.Application.Json
                    .withoutParameters()))
            }
            

            headers.append("Accept", "application/json")
        }

        // The reply is decoded into the same model that getProfile returns, so both share one
        // decoding path.
        val _response: HttpResponse = HttpStatement(_request, _httpClient).execute()
        val serializer = CustomerResponseComposed.serializer()
        return NetworkResponse(_response) { response ->
            _json.decodeFromString(serializer, response.body<String>())
        }
    }

}
