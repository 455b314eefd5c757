/*
 * Pairs a list-response part with a category-list part, and a custom serializer reads both parts
 * from one JSON object.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = SolutionCategoryListResponseComposedSerializer::class)
public data class SolutionCategoryListResponseComposed (
    public val item0: ResponseListComposed,
    public val item1: SolutionCategoryListResponseAllOf
)
