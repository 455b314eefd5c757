/*
 * Converts the combined city list response by running each part's own serializer over the same
 * JSON. Decoding reads one element once per part, and encoding returns one object per part to
 * ComposedSchemaSerializer.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object CityListResponseComposedSerializer: ComposedSchemaSerializer<CityListResponseComposed>("CityListResponseComposedSerializer") {
    /**
     * Both parts decode the whole element, so neither sees a trimmed copy.
     */
    override fun decodeJson(json: Json, element: JsonElement): CityListResponseComposed {
        return CityListResponseComposed(
            item0 = json.decodeFromJsonElement(ResponseListComposed.serializer(), element),
            item1 = json.decodeFromJsonElement(CityListResponseAllOf.serializer(), element)
        )
    }

    /**
     * The jsonObject accessor throws if either part encodes to something other than a JSON object.
     */
    override fun encodeJson(json: Json, value: CityListResponseComposed): List<JsonObject> {
        return listOf(
            json.encodeToJsonElement(ResponseListComposed.serializer(), value.item0).jsonObject,
            json.encodeToJsonElement(CityListResponseAllOf.serializer(), value.item1).jsonObject
        )
    }
}
