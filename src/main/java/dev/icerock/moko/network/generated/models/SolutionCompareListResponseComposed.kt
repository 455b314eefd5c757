/*
 * Pairs a list-response part with a solution-list part, and the named composed serializer handles
 * their serialization.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = SolutionCompareListResponseComposedSerializer::class)
public data class SolutionCompareListResponseComposed (
    public val item0: ResponseListComposed,
    public val item1: SolutionCompareListResponseAllOf
)
