/*
 * Pairs a generic response with its single-request data part, handled as one JSON object by a
 * custom serializer.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(
  with = PartnerConstructionRequestResponseComposedSerializer::class
)
data class PartnerConstructionRequestResponseComposed (

  val item0: Response,

  val item1: PartnerConstructionRequestResponseAllOf

)
