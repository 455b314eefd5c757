/*
 * Converts FaqListResponseComposed to and from JSON by mapping one element onto both parts on
 * decode and emitting one object per part on encode.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

public object FaqListResponseComposedSerializer :
    ComposedSchemaSerializer<FaqListResponseComposed>("FaqListResponseComposedSerializer") {
  /**
   * jsonObject throws if a part does not encode to a JSON object; item0 comes first in the list.
   */
  override fun encodeJson(json: Json, value: FaqListResponseComposed): List<JsonObject> = listOf(
      json.encodeToJsonElement(ResponseListComposed.serializer(), value.item0).jsonObject,
      json.encodeToJsonElement(FaqListResponseAllOf.serializer(), value.item1).jsonObject
  )

  /**
   * The same element feeds both decoders.
   */
  override fun decodeJson(json: Json, element: JsonElement): FaqListResponseComposed =
      FaqListResponseComposed(
          item0 = json.decodeFromJsonElement(ResponseListComposed.serializer(), element),
          item1 = json.decodeFromJsonElement(FaqListResponseAllOf.serializer(), element)
      )
}
