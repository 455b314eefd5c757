/*
 * Pairs a generic list response with its data part, which a custom serializer reads from and
 * writes to one JSON object.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(
  with = PartnerConstructionRequestListResponseComposedSerializer::class
)
data class PartnerConstructionRequestListResponseComposed (

  val item0: ResponseListComposed,

  val item1: PartnerConstructionRequestListResponseAllOf

)
