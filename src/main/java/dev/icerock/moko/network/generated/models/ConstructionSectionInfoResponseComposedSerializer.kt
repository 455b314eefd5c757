/*
 * Decodes and encodes the composed response by running each part's own generated serializer over
 * the same JSON, so one object feeds both parts.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object ConstructionSectionInfoResponseComposedSerializer : ComposedSchemaSerializer<ConstructionSectionInfoResponseComposed>(
    name = "ConstructionSectionInfoResponseComposedSerializer"
) {
    /**
     * Both parts decode from the same whole element, so each serializer sees every key of the
     * object.
     */
    override fun decodeJson(json: Json, element: JsonElement): ConstructionSectionInfoResponseComposed {
        return ConstructionSectionInfoResponseComposed(
            item0 = json.decodeFromJsonElement(Response.serializer(), element),
            item1 = json.decodeFromJsonElement(ConstructionSectionInfoResponseAllOf.serializer(), element)
        )
    }

    /**
     * Returns one JSON object per part in item0, item1 order; jsonObject throws if a part encodes
     * to something other than an object.
     */
    override fun encodeJson(
        json: Json,
        value: ConstructionSectionInfoResponseComposed
    ): List<JsonObject> {
        return listOf(
            json.encodeToJsonElement(Response.serializer(), value.item0).jsonObject,
            json.encodeToJsonElement(ConstructionSectionInfoResponseAllOf.serializer(), value.item1).jsonObject
        )
    }
}
