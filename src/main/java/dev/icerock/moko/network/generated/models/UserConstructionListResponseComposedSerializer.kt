/*
 * Serializes the composed list response by treating a single JSON object as holding both of its
 * parts at once. Decoding reads that object once for each part, and encoding returns both parts as
 * separate JSON objects, in item order, to the ComposedSchemaSerializer base class.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

public object UserConstructionListResponseComposedSerializer :
    ComposedSchemaSerializer<UserConstructionListResponseComposed>(UserConstructionListResponseComposedSerializer::class.simpleName.orEmpty()) {
    override fun decodeJson(
        json: Json,
        element: JsonElement
    ): UserConstructionListResponseComposed {
        // Both parts are decoded from the whole element, not from separate nested objects.
        return UserConstructionListResponseComposed(
            json.decodeFromJsonElement(ResponseListComposed.serializer(), element),
            json.decodeFromJsonElement(UserConstructionListResponseAllOf.serializer(), element)
        )
    }

    override fun encodeJson(
        json: Json,
        value: UserConstructionListResponseComposed
    ): List<JsonObject> {
        // jsonObject throws if either part does not encode to a JSON object.
        return listOf(
            json.encodeToJsonElement(ResponseListComposed.serializer(), value.item0).jsonObject,
            json.encodeToJsonElement(UserConstructionListResponseAllOf.serializer(), value.item1).jsonObject
        )
    }
}
