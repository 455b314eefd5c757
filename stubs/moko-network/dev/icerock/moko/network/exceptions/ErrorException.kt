// Stand-in for moko-network's runtime (not served here): an answer outside 2xx whose body names an error code and text.
package dev.icerock.moko.network.exceptions

import io.ktor.client.statement.HttpResponse

/** [code] is the body's status (or the HTTP status), [description] the body's message. */
class ErrorException(
    response: HttpResponse,
    responseMessage: String,
    val code: Int,
    val description: String?,
) : ResponseException(response, responseMessage)

/** A 422 whose body lists the fields that failed their checks. */
class ValidationException(
    response: HttpResponse,
    responseMessage: String,
    val errors: List<Error>,
) : ResponseException(response, responseMessage) {
    data class Error(val field: String?, val message: String)
}
