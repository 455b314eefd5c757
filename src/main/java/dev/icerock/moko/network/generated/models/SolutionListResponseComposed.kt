/*
 * Holds two schema parts read from the same JSON object through a custom serializer.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = SolutionListResponseComposedSerializer::class)
data class SolutionListResponseComposed(
    val item0: ResponseListComposed,
    val item1: SolutionListResponseAllOf
)
