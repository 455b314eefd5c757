/*
 * Converts UserConstructionResponseComposed to and from JSON by handling its Response and data
 * parts separately.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

object UserConstructionResponseComposedSerializer :
    ComposedSchemaSerializer<UserConstructionResponseComposed>(
        "UserConstructionResponseComposedSerializer"
    ) {

    /**
     * Builds both parts from the same element, so each decoder meets keys meant for the other
     * part; the Json instance must ignore unknown keys.
     */
    override fun decodeJson(
        json: Json,
        element: JsonElement
    ): UserConstructionResponseComposed {
        return UserConstructionResponseComposed(
            json.decodeFromJsonElement<Response>(element),
            json.decodeFromJsonElement<UserConstructionResponseAllOf>(element)
        )
    }

    /**
     * Encodes item0 then item1, each as its own JSON object; a part that encodes to a non-object
     * makes jsonObject throw.
     */
    override fun encodeJson(
        json: Json,
        value: UserConstructionResponseComposed
    ): List<JsonObject> = listOf(
        json.encodeToJsonElement(value.item0).jsonObject,
        json.encodeToJsonElement(value.item1).jsonObject
    )
}
