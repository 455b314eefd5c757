package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

/**
* Represents an object which is returned to the caller of an HTTP API.
*/
@Serializable data class Response (
    /** Gets or sets the status code of the result. */
    val status: Int,
    /** Gets or sets a message. */
    val message: String,
    /** Gets or sets the timestamp. */
    val timestamp: Double,
    /** Gets a value indicating whether the instance represents a success result of the operation. */
    val success: Boolean
)
