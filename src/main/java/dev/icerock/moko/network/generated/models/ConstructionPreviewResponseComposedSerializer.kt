/*
 * Treats one JSON object as both a Response and a ConstructionPreviewResponseAllOf, decoding each
 * part from it and encoding each part back to its own object.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

public object ConstructionPreviewResponseComposedSerializer :
    ComposedSchemaSerializer<ConstructionPreviewResponseComposed>("ConstructionPreviewResponseComposedSerializer") {
    /**
     * Decodes the same element twice, once for each part, so both fields come from one object; how
     * keys that belong to the other part are handled depends on the Json passed in.
     */
    override fun decodeJson(
        json: Json,
        element: JsonElement
    ): ConstructionPreviewResponseComposed = ConstructionPreviewResponseComposed(
        json.decodeFromJsonElement(Response.serializer(), element),
        json.decodeFromJsonElement(ConstructionPreviewResponseAllOf.serializer(), element)
    )

    /**
     * Returns the parts as two separate objects, item0 first; jsonObject throws if either part
     * does not encode to a JSON object.
     */
    override fun encodeJson(
        json: Json,
        value: ConstructionPreviewResponseComposed
    ): List<JsonObject> = listOf(
        json.encodeToJsonElement(Response.serializer(), value.item0).jsonObject,
        json.encodeToJsonElement(ConstructionPreviewResponseAllOf.serializer(), value.item1).jsonObject
    )
}
