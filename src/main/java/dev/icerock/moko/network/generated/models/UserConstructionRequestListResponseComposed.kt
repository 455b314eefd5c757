/*
 * Pairs a ResponseListComposed with the list-data part, and both are decoded from the same JSON
 * element by UserConstructionRequestListResponseComposedSerializer.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = UserConstructionRequestListResponseComposedSerializer::class)
data class UserConstructionRequestListResponseComposed(
    val item0: ResponseListComposed,
    val item1: UserConstructionRequestListResponseAllOf
)
