/*
 * Pairs a Response with an ErrorResponseAllOf, serialized through a custom serializer.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = ErrorResponseComposedSerializer::class)
public data class ErrorResponseComposed(
    public val item0: Response,
    public val item1: ErrorResponseAllOf
)
