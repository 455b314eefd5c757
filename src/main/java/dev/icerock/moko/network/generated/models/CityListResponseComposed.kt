/*
 * Pairs two schemas read from one JSON object, using a custom serializer.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = CityListResponseComposedSerializer::class)
data class CityListResponseComposed(
    val item0: ResponseListComposed,
    val item1: CityListResponseAllOf
)
