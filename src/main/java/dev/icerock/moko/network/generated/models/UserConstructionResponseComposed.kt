/*
 * Pairs a Response with its data part, which the custom serializer decodes from one JSON element.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = UserConstructionResponseComposedSerializer::class)
data class UserConstructionResponseComposed (
    val item0: Response,
    val item1: UserConstructionResponseAllOf
)
