/*
 * Serializes ConstructionTypeListResponseComposed by reading a single JSON object as two schemas
 * at once. Decoding feeds the whole element to each part's serializer. Encoding returns one JSON
 * object per part to the ComposedSchemaSerializer base.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

object ConstructionTypeListResponseComposedSerializer : ComposedSchemaSerializer<ConstructionTypeListResponseComposed>("ConstructionTypeListResponseComposedSerializer"){
	/**
	 * Both parts decode from the same element, so all their fields come from one shared JSON
	 * object.
	 */
	override fun decodeJson(json: Json, element: kotlinx.serialization.json.JsonElement): ConstructionTypeListResponseComposed {
		return ConstructionTypeListResponseComposed(
    json.decodeFromJsonElement(ResponseListComposed.serializer(), element),
json.decodeFromJsonElement(ConstructionTypeListResponseAllOf.serializer(), element)
		)
	}
	/**
	 * The list order is item0 then item1, and .jsonObject throws if a part does not encode to a
	 * JSON object.
	 */
	override fun encodeJson(json: Json, value: ConstructionTypeListResponseComposed): List<kotlinx.serialization.json.JsonObject> {
		return listOf(
    json.encodeToJsonElement(ResponseListComposed.serializer(), value.item0).jsonObject,
json.encodeToJsonElement(ConstructionTypeListResponseAllOf.serializer(), value.item1).jsonObject
		)
	}
}
