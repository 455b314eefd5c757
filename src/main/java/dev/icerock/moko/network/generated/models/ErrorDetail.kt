/*
 * Serializable error entry; when field is absent from the input, decoding yields null.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDetail(
    val message: String,
    val code: Int,
    val field: String? = null
)
