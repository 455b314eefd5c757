/*
 * Pairs a Response with its error detail part; the serializer named in the annotation converts it
 * to and from JSON.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = ValidationErrorResponseComposedSerializer::class)
data class ValidationErrorResponseComposed (
    val item0: Response,
    val item1: ValidationErrorResponseAllOf
)
