/*
 * Converts SectionResponseComposed to and from JSON for the ComposedSchemaSerializer base by
 * reading one JSON object as two schemas and writing the two parts back as separate objects.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object SectionResponseComposedSerializer : ComposedSchemaSerializer<SectionResponseComposed>(
    name = "SectionResponseComposedSerializer"
) {
    override fun decodeJson(
        json: Json,
        element: JsonElement
    ): SectionResponseComposed {
        // The same element is decoded twice, once as Response and once as SectionResponseAllOf, so
        // both decoders see every key.
        return SectionResponseComposed(
            item0 = json.decodeFromJsonElement(Response.serializer(), element),
            item1 = json.decodeFromJsonElement(SectionResponseAllOf.serializer(), element)
        )
    }

    /**
     * The list order, Response first, matches item0 then item1, and .jsonObject throws
     * IllegalArgumentException for a non-object part.
     */
    override fun encodeJson(
        json: Json,
        value: SectionResponseComposed
    ): List<JsonObject> = listOf(
        json.encodeToJsonElement(Response.serializer(), value.item0).jsonObject,
        json.encodeToJsonElement(SectionResponseAllOf.serializer(), value.item1).jsonObject
    )
}
