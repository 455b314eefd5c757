/*
 * Maps the composed list response onto one JSON object seen as two schemas at once. Decoding reads
 * the same element twice, once per part. Encoding hands the base serializer one JSON object per
 * part, in the order item0 then item1.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object PartnerConstructionRequestListResponseComposedSerializer
    : ComposedSchemaSerializer<PartnerConstructionRequestListResponseComposed>(
    "PartnerConstructionRequestListResponseComposedSerializer"
) {
  // Both decoders receive the whole element, so each one also sees the keys that belong to the
  // other part.
  override fun decodeJson(
    json: Json,
    element: JsonElement
  ): PartnerConstructionRequestListResponseComposed =
      PartnerConstructionRequestListResponseComposed(
          json.decodeFromJsonElement(ResponseListComposed.serializer(), element),
          json.decodeFromJsonElement(PartnerConstructionRequestListResponseAllOf.serializer(),
              element),
      )

  // The .jsonObject access throws if a part does not encode to a JSON object.
  override fun encodeJson(
    json: Json,
    value: PartnerConstructionRequestListResponseComposed
  ): List<JsonObject> = listOf(
      json.encodeToJsonElement(ResponseListComposed.serializer(), value.item0).jsonObject,
      json.encodeToJsonElement(PartnerConstructionRequestListResponseAllOf.serializer(),
          value.item1).jsonObject,
  )
}
