/*
 * Holds an optional list of error details, null when the JSON omits it.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class ValidationErrorResponseAllOf (
    val `data`: kotlin.collections.List<ErrorDetail>? = null
)
