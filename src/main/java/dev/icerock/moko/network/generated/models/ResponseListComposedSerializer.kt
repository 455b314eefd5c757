/*
 * Maps one JSON element to a ResponseListComposed by reading it as each component type, and back
 * to one JSON object per component.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object ResponseListComposedSerializer : ComposedSchemaSerializer<ResponseListComposed>("ResponseListComposedSerializer") {
    /**
     * Both parts are decoded from the same element, not from separate nested objects.
     */
    override fun decodeJson(json: Json, element: JsonElement): ResponseListComposed =
        ResponseListComposed(json.decodeFromJsonElement(Response.serializer(), element), json.decodeFromJsonElement(ResponseListAllOf.serializer(), element))

    /**
     * Returns item0's object first, then item1's; jsonObject throws if either encodes to a
     * non-object.
     */
    override fun encodeJson(json: Json, value: ResponseListComposed): List<JsonObject> =
        value.run { listOf(json.encodeToJsonElement(Response.serializer(), item0).jsonObject, json.encodeToJsonElement(ResponseListAllOf.serializer(), item1).jsonObject) }
}
