/*
 * Converts the composed sash info to and from JSON by running each part's own serializer against
 * the same object.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object UserConstructionSashInfoComposedSerializer: ComposedSchemaSerializer<UserConstructionSashInfoComposed>("UserConstructionSashInfoComposedSerializer") {
    /**
     * Both parts are decoded from the same element, so a failure in either part fails the whole
     * decode.
     */
    override fun decodeJson(json: Json, element: JsonElement): UserConstructionSashInfoComposed {
        return UserConstructionSashInfoComposed(
            json.decodeFromJsonElement(UserConstructionSash.serializer(), element),
            json.decodeFromJsonElement(UserConstructionSashInfoAllOf.serializer(), element)
        )
    }

    /**
     * Returns one JSON object per part, item0 first; jsonObject throws if a part does not encode
     * to an object.
     */
    override fun encodeJson(json: Json, value: UserConstructionSashInfoComposed): List<JsonObject> {
        return listOf(json.encodeToJsonElement(UserConstructionSash.serializer(), value.item0).jsonObject,json.encodeToJsonElement(UserConstructionSashInfoAllOf.serializer(), value.item1).jsonObject)
    }
}
