/*
 * Implements the AuthApi authentication client on top of a Ktor HttpClient. Each endpoint comes as
 * a pair of methods. The …Response method builds the request, executes it and wraps the raw
 * response in a NetworkResponse together with a decoder that reads the body as text and parses it
 * with the shared Json. The plain method calls it and returns the decoded body. Base path, client
 * and Json are fixed at construction and only read afterwards.
 */
package dev.icerock.moko.network.generated.apis

import dev.icerock.moko.network.NetworkResponse
import dev.icerock.moko.network.generated.models.CustomerChangeRestorePasswordByEmailRequest
import dev.icerock.moko.network.generated.models.CustomerRestorePasswordByEmailRequest
import dev.icerock.moko.network.generated.models.RefreshTokenRequest
import dev.icerock.moko.network.generated.models.Response
import dev.icerock.moko.network.generated.models.SignInRequest
import dev.icerock.moko.network.generated.models.SignUpRequest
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
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.http.content.TextContent
import kotlinx.serialization.json.Json

/**
 * _json is used both to encode request bodies and to decode responses, so any configuration it
 * carries applies in both directions.
 */
public class AuthApiImpl(
    private val _basePath: String,
    private val _httpClient: HttpClient,
    internal val _json: Json,
) : AuthApi {

  // Pipeline failures while reading the body are unwrapped to their original cause.
  override suspend fun changeRestorePasswordByEmail(customerChangeRestorePasswordByEmailRequest: CustomerChangeRestorePasswordByEmailRequest?): Response = try {
    changeRestorePasswordByEmailResponse(customerChangeRestorePasswordByEmailRequest).body()
  } catch (e: ReceivePipelineException) {
    // The same unwrapping is repeated in every plain-result method below, so callers get the
    // underlying error rather than the pipeline wrapper.
    throw e.cause
  }

  /**
   * A PUT to v1/auth/restore-by-email whose body is decoded as Response.
   * restorePasswordByEmailResponse posts to the same path, so only the HTTP method tells the two
   * endpoints apart.
   */
  override suspend fun changeRestorePasswordByEmailResponse(customerChangeRestorePasswordByEmailRequest: CustomerChangeRestorePasswordByEmailRequest?): NetworkResponse<Response> = HttpRequestBuilder().apply {
    method = HttpMethod.Put
    url {
      takeFrom(_basePath)
      // path() replaces the whole path, so the path already in _basePath is saved first and put
      // back in front. For a base whose path is /api/, the result starts with /api/ and is
      // followed by the endpoint path; without this the base prefix would be lost.
      val _currentPath = encodedPath
      path("v1/auth/restore-by-email")
      encodedPath = _currentPath + encodedPath
    }
    // A null request sends no body at all, and therefore no JSON Content-Type either.
    if (customerChangeRestorePasswordByEmailRequest != null) {
      // The body is serialized by hand with _json and sent as text labelled application/json with
      // any content-type parameters stripped, rather than being left to client-side content
      // negotiation.
      setBody(TextContent(_json.encodeToString(CustomerChangeRestorePasswordByEmailRequest.serializer(), customerChangeRestorePasswordByEmailRequest), ContentType.Application.Json.withoutParameters()))
    }
    // The decoder lambda below reads the body as a String and parses it with the model's
    // serializer, so malformed JSON fails only when that decoder runs.
    headers.append("Accept", "application/json")
  }.let { HttpStatement(it, _httpClient).execute() }.let { response ->
    NetworkResponse(response) { body<String>().let { _json.decodeFromString(Response.serializer(), it) } }
  }

  override suspend fun changeRestorePasswordPage(token: String): Response = try {
    changeRestorePasswordPageResponse(token).body()
  } catch (e: ReceivePipelineException) {
    throw e.cause
  }

  /**
   * The token is interpolated into the URL path, which is why this GET takes no request body.
   */
  override suspend fun changeRestorePasswordPageResponse(token: String): NetworkResponse<Response> = HttpRequestBuilder().apply {
    method = HttpMethod.Get
    url {
      takeFrom(_basePath)
      val _currentPath = encodedPath
      path("v1/auth/restore/${token}")
      encodedPath = _currentPath + encodedPath
    }
    headers.append("Accept", "application/json")
  }.let { HttpStatement(it, _httpClient).execute() }.let { response ->
    NetworkResponse(response) { body<String>().let { _json.decodeFromString(Response.serializer(), it) } }
  }

  /**
   * Logout yields the generic Response model, while the token endpoints further down yield
   * TokensResponseComposed.
   */
  override suspend fun logout(refreshTokenRequest: RefreshTokenRequest?): Response = try {
    logoutResponse(refreshTokenRequest).body()
  } catch (e: ReceivePipelineException) {
    throw e.cause
  }

  /**
   * Unlike most other endpoints, sending no body is allowed here: with a null refreshTokenRequest
   * the POST goes out empty.
   */
  override suspend fun logoutResponse(refreshTokenRequest: RefreshTokenRequest?): NetworkResponse<Response> = HttpRequestBuilder().apply {
    method = HttpMethod.Post
    url {
      takeFrom(_basePath)
      val _currentPath = encodedPath
      path("v1/auth/logout")
      encodedPath = _currentPath + encodedPath
    }
    if (refreshTokenRequest != null) {
      setBody(TextContent(_json.encodeToString(RefreshTokenRequest.serializer(), refreshTokenRequest), ContentType.Application.Json.withoutParameters()))
    }
    headers.append("Accept", "application/json")
  }.let { HttpStatement(it, _httpClient).execute() }.let { response ->
    NetworkResponse(response) { body<String>().let { _json.decodeFromString(Response.serializer(), it) } }
  }

  override suspend fun refreshToken(refreshTokenRequest: RefreshTokenRequest?): TokensResponseComposed = try {
    refreshTokenResponse(refreshTokenRequest).body()
  } catch (e: ReceivePipelineException) {
    throw e.cause
  }

  /**
   * Posts the same RefreshTokenRequest type as logout, but to v1/auth/refresh, and decodes
   * TokensResponseComposed instead of Response.
   */
  override suspend fun refreshTokenResponse(refreshTokenRequest: RefreshTokenRequest?): NetworkResponse<TokensResponseComposed> = HttpRequestBuilder().apply {
    method = HttpMethod.Post
    url {
      takeFrom(_basePath)
      val _currentPath = encodedPath
      path("v1/auth/refresh")
      encodedPath = _currentPath + encodedPath
    }
    if (refreshTokenRequest != null) {
      setBody(TextContent(_json.encodeToString(RefreshTokenRequest.serializer(), refreshTokenRequest), ContentType.Application.Json.withoutParameters()))
    }
    headers.append("Accept", "application/json")
  }.let { HttpStatement(it, _httpClient).execute() }.let { response ->
    NetworkResponse(response) { body<String>().let { _json.decodeFromString(TokensResponseComposed.serializer(), it) } }
  }

  override suspend fun restorePasswordByEmail(customerRestorePasswordByEmailRequest: CustomerRestorePasswordByEmailRequest?): Response = try {
    restorePasswordByEmailResponse(customerRestorePasswordByEmailRequest).body()
  } catch (e: ReceivePipelineException) {
    throw e.cause
  }

  /**
   * POST to the path that changeRestorePasswordByEmailResponse reaches with PUT. The body type
   * here is CustomerRestorePasswordByEmailRequest.
   */
  override suspend fun restorePasswordByEmailResponse(customerRestorePasswordByEmailRequest: CustomerRestorePasswordByEmailRequest?): NetworkResponse<Response> = HttpRequestBuilder().apply {
    method = HttpMethod.Post
    url {
      takeFrom(_basePath)
      val _currentPath = encodedPath
      path("v1/auth/restore-by-email")
      encodedPath = _currentPath + encodedPath
    }
    if (customerRestorePasswordByEmailRequest != null) {
      setBody(TextContent(_json.encodeToString(CustomerRestorePasswordByEmailRequest.serializer(), customerRestorePasswordByEmailRequest), ContentType.Application.Json.withoutParameters()))
    }
    headers.append("Accept", "application/json")
  }.let { HttpStatement(it, _httpClient).execute() }.let { response ->
    NetworkResponse(response) { body<String>().let { _json.decodeFromString(Response.serializer(), it) } }
  }

  override suspend fun signIn(signInRequest: SignInRequest?): TokensResponseComposed = try {
    signInResponse(signInRequest).body()
  } catch (e: ReceivePipelineException) {
    throw e.cause
  }

  /**
   * Sign-in, refresh and sign-up share the TokensResponseComposed decoder; only the path and the
   * request model differ.
   */
  override suspend fun signInResponse(signInRequest: SignInRequest?): NetworkResponse<TokensResponseComposed> = HttpRequestBuilder().apply {
    method = HttpMethod.Post
    url {
      takeFrom(_basePath)
      val _currentPath = encodedPath
      path("v1/auth/signin")
      encodedPath = _currentPath + encodedPath
    }
    if (signInRequest != null) {
      setBody(TextContent(_json.encodeToString(SignInRequest.serializer(), signInRequest), ContentType.Application.Json.withoutParameters()))
    }
    headers.append("Accept", "application/json")
  }.let { HttpStatement(it, _httpClient).execute() }.let { response ->
    NetworkResponse(response) { body<String>().let { _json.decodeFromString(TokensResponseComposed.serializer(), it) } }
  }

  override suspend fun signUp(signUpRequest: SignUpRequest?): TokensResponseComposed = try {
    signUpResponse(signUpRequest).body()
  } catch (e: ReceivePipelineException) {
    throw e.cause
  }

  /**
   * Follows the same build, execute and wrap sequence as signInResponse, with v1/auth/signup as
   * the path and SignUpRequest as the body.
   */
  override suspend fun signUpResponse(signUpRequest: SignUpRequest?): NetworkResponse<TokensResponseComposed> = HttpRequestBuilder().apply {
    method = HttpMethod.Post
    url {
      takeFrom(_basePath)
      val _currentPath = encodedPath
      path("v1/auth/signup")
      encodedPath = _currentPath + encodedPath
    }
    if (signUpRequest != null) {
      // As elsewhere, the serializer is passed explicitly, so the encoded JSON follows
      // SignUpRequest's declared serializer and the settings of _json.
      setBody(TextContent(_json.encodeToString(SignUpRequest.serializer(), signUpRequest), ContentType.Application.Json.withoutParameters()))
    }
    headers.append("Accept", "application/json")
  }.let { HttpStatement(it, _httpClient).execute() }.let { response ->
    NetworkResponse(response) { body<String>().let { _json.decodeFromString(TokensResponseComposed.serializer(), it) } }
  }
}
