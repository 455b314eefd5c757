/*
 * Maps ConstructionRequestCountResponseComposed to and from JSON as two schemas sharing one
 * object. Decoding reads the same element as Response and as
 * ConstructionRequestCountResponseAllOf, and encoding returns one JSON object per part, in the
 * same order.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object ConstructionRequestCountResponseComposedSerializer :
    ComposedSchemaSerializer<ConstructionRequestCountResponseComposed>("ConstructionRequestCountResponseComposedSerializer") {
    override fun decodeJson(
        json: Json,
        element: JsonElement
    ): ConstructionRequestCountResponseComposed {
        // Both serializers receive the whole element, and their results fill item0 and item1 by
        // position, so the order must match the class.
        return ConstructionRequestCountResponseComposed(
            json.decodeFromJsonElement(Response.serializer(), element),
            json.decodeFromJsonElement(ConstructionRequestCountResponseAllOf.serializer(), element)
        )
    }

    override fun encodeJson(
        json: Json,
        value: ConstructionRequestCountResponseComposed
    ): List<JsonObject> {
        // The list order mirrors decoding; jsonObject throws IllegalArgumentException if a part
        // does not encode to a JSON object.
        return listOf(
            json.encodeToJsonElement(Response.serializer(), value.item0).jsonObject,
            json.encodeToJsonElement(ConstructionRequestCountResponseAllOf.serializer(), value.item1)
                .jsonObject
        )
    }
}
