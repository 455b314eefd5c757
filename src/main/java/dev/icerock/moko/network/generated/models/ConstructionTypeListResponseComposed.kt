/*
 * Pairs a ResponseListComposed with a ConstructionTypeListResponseAllOf, both built from one JSON
 * object by its custom serializer.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = ConstructionTypeListResponseComposedSerializer::class)
data class ConstructionTypeListResponseComposed(
    val item0: ResponseListComposed,
val item1: ConstructionTypeListResponseAllOf
)
