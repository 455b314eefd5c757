/*
 * Converts CustomerResponseComposed to and from JSON by running each part's own generated
 * serializer.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object CustomerResponseComposedSerializer : ComposedSchemaSerializer<CustomerResponseComposed>(
    name = "CustomerResponseComposedSerializer"
) {
  /**
   * Produces one object per part, item0 first; jsonObject throws if a part does not encode to an
   * object.
   */
  override fun encodeJson(json: Json, value: CustomerResponseComposed): List<JsonObject> =
      listOf(
	      json.encodeToJsonElement(Response.serializer(), value.item0).jsonObject,
	      json.encodeToJsonElement(CustomerResponseAllOf.serializer(), value.item1).jsonObject
      )

  /**
   * Both parts decode from the whole element, so extra keys must be tolerated by the Json
   * configuration passed in.
   */
  override fun decodeJson(json: Json, element: JsonElement): CustomerResponseComposed =
      CustomerResponseComposed(
	      item0 = json.decodeFromJsonElement(Response.serializer(), element),
	      item1 = json.decodeFromJsonElement(CustomerResponseAllOf.serializer(), element)
      )
}
