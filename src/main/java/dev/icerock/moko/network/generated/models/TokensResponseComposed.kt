/*
 * Pairs a Response and a TokensResponseAllOf, both read from one JSON object by its custom
 * serializer.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = TokensResponseComposedSerializer::class)
data class TokensResponseComposed(
    val item0: Response,
    val item1: TokensResponseAllOf,
)
