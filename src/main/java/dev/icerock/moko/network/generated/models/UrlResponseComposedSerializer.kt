/*
 * Treats one JSON object as both a Response and a UrlResponseAllOf, and plugs these two
 * conversions into ComposedSchemaSerializer.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

public object UrlResponseComposedSerializer :
    ComposedSchemaSerializer<UrlResponseComposed>(
        "UrlResponseComposedSerializer"
    ) {
    /**
     * The same element is decoded twice, once with each part's serializer, to build both fields.
     */
    override fun decodeJson(json: Json, element: JsonElement): UrlResponseComposed =
        UrlResponseComposed(
            item0 = json.decodeFromJsonElement(Response.serializer(), element),
            item1 = json.decodeFromJsonElement(UrlResponseAllOf.serializer(), element)
        )

    /**
     * Each part is encoded on its own, and jsonObject throws if a part's encoding is not a JSON
     * object.
     */
    override fun encodeJson(json: Json, value: UrlResponseComposed): List<JsonObject> =
        listOf(
            json.encodeToJsonElement(Response.serializer(), value.item0).jsonObject,
            json.encodeToJsonElement(UrlResponseAllOf.serializer(), value.item1).jsonObject
        )
}
