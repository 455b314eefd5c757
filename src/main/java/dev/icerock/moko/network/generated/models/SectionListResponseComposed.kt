/*
 * Pairs two models that are read from one JSON object, using SectionListResponseComposedSerializer
 * instead of generated serialization.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = SectionListResponseComposedSerializer::class)
data class SectionListResponseComposed(val item0: ResponseListComposed, val item1: SectionListResponseAllOf)
