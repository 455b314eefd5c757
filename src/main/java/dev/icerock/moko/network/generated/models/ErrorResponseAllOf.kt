/*
 * Serializable holder of a success flag, which is false when missing from the input.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponseAllOf(
    val success: Boolean = false
)
