/*
 * Converts the composed list response to and from JSON by overriding the decode and encode hooks
 * of ComposedSchemaSerializer, with one step for each of the two parts.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

public object ColorSolutionListResponseComposedSerializer :
	ComposedSchemaSerializer<ColorSolutionListResponseComposed>("ColorSolutionListResponseComposedSerializer") {

	/**
	 * Decodes the same element twice, once with each part's serializer, so both parts are read
	 * from one JSON object.
	 */
	override fun decodeJson(json: Json, element: JsonElement): ColorSolutionListResponseComposed = ColorSolutionListResponseComposed(
		json.decodeFromJsonElement(ResponseListComposed.serializer(), element),
		json.decodeFromJsonElement(ColorSolutionListResponseAllOf.serializer(), element),
	)

	/**
	 * Encodes each part to its own JSON object in item0, item1 order; the jsonObject access throws
	 * if a part does not encode to an object.
	 */
	override fun encodeJson(json: Json, value: ColorSolutionListResponseComposed): List<JsonObject> = listOf(
		json.encodeToJsonElement(ResponseListComposed.serializer(), value.item0).jsonObject,
		json.encodeToJsonElement(ColorSolutionListResponseAllOf.serializer(), value.item1).jsonObject,
	)
}
