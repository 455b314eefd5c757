/*
 * Joins a base Response and its data part, both decoded from one JSON object by the custom
 * serializer.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = ConstructionSectionInfoResponseComposedSerializer::class)
data class ConstructionSectionInfoResponseComposed (
    val item0: Response,
    val item1: ConstructionSectionInfoResponseAllOf
)
