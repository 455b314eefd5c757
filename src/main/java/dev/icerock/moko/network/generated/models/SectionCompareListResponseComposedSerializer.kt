/*
 * Reads and writes SectionCompareListResponseComposed as one JSON object made of two schema parts.
 * When decoding, each part's serializer reads the same whole element. When encoding, each item
 * becomes its own JsonObject, in item0-then-item1 order.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object SectionCompareListResponseComposedSerializer : ComposedSchemaSerializer<
    SectionCompareListResponseComposed>("SectionCompareListResponseComposedSerializer") {

    /**
     * Both decoders see the full element, so the Json configuration must accept keys that belong
     * only to the other part.
     */
    override fun decodeJson(json: Json, element: JsonElement): SectionCompareListResponseComposed {
        return SectionCompareListResponseComposed(
            item0 = json.decodeFromJsonElement(ResponseListComposed.serializer(), element),
            item1 = json.decodeFromJsonElement(SectionCompareListResponseAllOf.serializer(), element)
        )
    }

    /**
     * .jsonObject throws if either part does not encode to a JSON object.
     */
    override fun encodeJson(json: Json, value: SectionCompareListResponseComposed): List<JsonObject> {
        return listOf(
            json.encodeToJsonElement(ResponseListComposed.serializer(), value.item0).jsonObject,
            json.encodeToJsonElement(SectionCompareListResponseAllOf.serializer(), value.item1).jsonObject
        )
    }
}
