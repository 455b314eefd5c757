/*
 * Converts SectionListResponseComposed to and from JSON for the ComposedSchemaSerializer base by
 * treating one JSON object as two schemas at once. Decoding reads both parts from the same
 * element, and encoding produces one JSON object per part, in item0 then item1 order.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object SectionListResponseComposedSerializer : ComposedSchemaSerializer<SectionListResponseComposed>(
    name = "SectionListResponseComposedSerializer"
) {
    override fun decodeJson(
        json: Json,
        element: JsonElement
    ): SectionListResponseComposed {
        // Both decoders receive the whole element, so each one sees all keys of the object,
        // including the keys that belong to the other part.
        return SectionListResponseComposed(
            item0 = json.decodeFromJsonElement(ResponseListComposed.serializer(), element),
            item1 = json.decodeFromJsonElement(SectionListResponseAllOf.serializer(), element)
        )
    }

    /**
     * Here .jsonObject throws IllegalArgumentException if a part does not encode to a JSON object.
     */
    override fun encodeJson(
        json: Json,
        value: SectionListResponseComposed
    ): List<JsonObject> = listOf(
        json.encodeToJsonElement(ResponseListComposed.serializer(), value.item0).jsonObject,
        json.encodeToJsonElement(SectionListResponseAllOf.serializer(), value.item1).jsonObject
    )
}
