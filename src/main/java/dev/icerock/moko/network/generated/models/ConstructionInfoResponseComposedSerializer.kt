/*
 * Maps ConstructionInfoResponseComposed to and from JSON, treating one element as both a Response
 * and a ConstructionInfoResponseAllOf. Decoding runs each part's serializer over the same element,
 * and encoding returns one object per part, item0 first.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object ConstructionInfoResponseComposedSerializer :
    ComposedSchemaSerializer<ConstructionInfoResponseComposed>(
        "ConstructionInfoResponseComposedSerializer"
    ) {
    /**
     * Both decodes read the whole element, so each part's fields are unknown keys to the other
     * under the given Json settings.
     */
    override fun decodeJson(json: Json, element: JsonElement): ConstructionInfoResponseComposed =
        ConstructionInfoResponseComposed(
            item0 = json.decodeFromJsonElement(
                Response.serializer(), element
            ),
            item1 = json.decodeFromJsonElement(
                ConstructionInfoResponseAllOf.serializer(), element
            )
        )

    /**
     * jsonObject throws when a part encodes to anything but an object.
     */
    override fun encodeJson(json: Json, value: ConstructionInfoResponseComposed): List<JsonObject> =
        listOf(
            json.encodeToJsonElement(
                Response.serializer(),
                value.item0
            ).jsonObject,
            json.encodeToJsonElement(
                ConstructionInfoResponseAllOf.serializer(),
                value.item1
            ).jsonObject
        )
}
