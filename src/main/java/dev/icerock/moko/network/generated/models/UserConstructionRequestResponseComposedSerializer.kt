/*
 * Serializes a composed model made of a Response and a UserConstructionRequestResponseAllOf, the
 * two halves of one JSON object.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

object UserConstructionRequestResponseComposedSerializer :
    ComposedSchemaSerializer<UserConstructionRequestResponseComposed>(
        "UserConstructionRequestResponseComposedSerializer"
    ) {

    /**
     * Both parts are decoded from the same element, so each decoder also sees the other part's
     * keys; the Json instance must ignore unknown keys.
     */
    override fun decodeJson(
        json: Json,
        element: JsonElement
    ): UserConstructionRequestResponseComposed {
        return UserConstructionRequestResponseComposed(
            json.decodeFromJsonElement<Response>(element),
            json.decodeFromJsonElement<UserConstructionRequestResponseAllOf>(element)
        )
    }

    /**
     * Returns one JSON object per part, item0 first; jsonObject throws if a part does not encode
     * to an object.
     */
    override fun encodeJson(
        json: Json,
        value: UserConstructionRequestResponseComposed
    ): List<JsonObject> = listOf(
        json.encodeToJsonElement(value.item0).jsonObject,
        json.encodeToJsonElement(value.item1).jsonObject
    )
}
