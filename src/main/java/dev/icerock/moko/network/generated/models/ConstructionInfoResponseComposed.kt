/*
 * Holds a Response and a ConstructionInfoResponseAllOf, both decoded from one JSON element.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = ConstructionInfoResponseComposedSerializer::class)
data class ConstructionInfoResponseComposed(
    val item0: Response,
    val item1: ConstructionInfoResponseAllOf,
)
