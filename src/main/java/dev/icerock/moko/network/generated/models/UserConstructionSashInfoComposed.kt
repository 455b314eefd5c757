/*
 * Pairs a sash with its extra name part, both read and written by the custom serializer.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = UserConstructionSashInfoComposedSerializer::class)
data class UserConstructionSashInfoComposed (
    val item0: UserConstructionSash,
    val item1: UserConstructionSashInfoAllOf
)
