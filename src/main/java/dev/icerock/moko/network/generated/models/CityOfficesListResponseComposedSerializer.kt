/*
 * Decodes and encodes the composed response by running each part's generated serializer over the
 * same JSON.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

public object CityOfficesListResponseComposedSerializer : ComposedSchemaSerializer<CityOfficesListResponseComposed>(
    "CityOfficesListResponseComposedSerializer"
) {
    /**
     * Decodes the same element twice, once as Response and once as the offices part, so each part
     * reads the fields it declares from the full object.
     */
    override fun decodeJson(json: Json, element: JsonElement): CityOfficesListResponseComposed {
        return CityOfficesListResponseComposed(
            item0 = json.decodeFromJsonElement(Response.serializer(), element),
            item1 = json.decodeFromJsonElement(CityOfficesListResponseAllOf.serializer(), element)
        )
    }

    /**
     * Returns one JSON object per part, item0 first, then item1; jsonObject throws if a part does
     * not encode to an object.
     */
    override fun encodeJson(json: Json, value: CityOfficesListResponseComposed): List<JsonObject> {
        return listOf(
            json.encodeToJsonElement(Response.serializer(), value.item0).jsonObject,
            json.encodeToJsonElement(
                CityOfficesListResponseAllOf.serializer(),
                value.item1
            ).jsonObject
        )
    }
}
