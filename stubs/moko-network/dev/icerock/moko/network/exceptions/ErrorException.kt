// Stand-in for moko-network's runtime (not served here): an answer outside 2xx whose body carries the server's error text.
package dev.icerock.moko.network.exceptions

import io.ktor.client.statement.HttpResponse

/** [error] holds the body's message. */
class ErrorException(
    response: HttpResponse,
    responseMessage: String,
    val error: Error,
) : ResponseException(response, responseMessage) {
    class Error(val message: String)
}

/** A 422 whose body lists the fields that failed their checks: one entry a field, with its messages. */
class ValidationException(
    response: HttpResponse,
    responseMessage: String,
    val fieldsErrorMessages: List<FieldErrorMessages>,
) : ResponseException(response, responseMessage) {
    class FieldErrorMessages(val messages: List<String>)
}
