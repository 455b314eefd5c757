/*
 * Splits the composed list response into its two parts for ComposedSchemaSerializer. Decoding
 * reads each part from one shared JSON element, and encoding returns one JSON object per part, in
 * item order.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal object UserConstructionRequestListResponseComposedSerializer : ComposedSchemaSerializer<UserConstructionRequestListResponseComposed>("UserConstructionRequestListResponseComposedSerializer") {
    /**
     * Both parts decode from the same element, so each part's serializer is given the whole
     * response object.
     */
    override fun decodeJson(json: Json, element: JsonElement): UserConstructionRequestListResponseComposed = UserConstructionRequestListResponseComposed(
        json.decodeFromJsonElement(ResponseListComposed.serializer(), element),
        json.decodeFromJsonElement(UserConstructionRequestListResponseAllOf.serializer(), element)
    )
    /**
     * The jsonObject call throws if a part does not encode to a JSON object.
     */
    override fun encodeJson(json: Json, value: UserConstructionRequestListResponseComposed): List<JsonObject> = listOf(
        json.encodeToJsonElement(ResponseListComposed.serializer(), value.item0).jsonObject,
        json.encodeToJsonElement(UserConstructionRequestListResponseAllOf.serializer(), value.item1).jsonObject
    )
}
