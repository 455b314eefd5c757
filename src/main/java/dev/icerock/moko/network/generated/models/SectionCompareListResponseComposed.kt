/*
 * Joins two views of one JSON object: the list-response part and the section-data part.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = SectionCompareListResponseComposedSerializer::class)
data class SectionCompareListResponseComposed(
    val item0: ResponseListComposed,
    val item1: SectionCompareListResponseAllOf
)
