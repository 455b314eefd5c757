/*
 * Decodes one JSON object into a UserConstructionComposed by reading that same object twice, once
 * with each part's serializer, and encodes the value back as a list of two JSON objects, one per
 * part. The name passed to ComposedSchemaSerializer identifies this serializer.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object UserConstructionComposedSerializer :
    ComposedSchemaSerializer<UserConstructionComposed>("UserConstructionComposedSerializer") {

    /**
     * Both parts are decoded from the whole element rather than from a nested key, and the
     * argument order gives item0 the base object and item1 the allOf part.
     */
    override fun decodeJson(json: Json, element: JsonElement): UserConstructionComposed =
        UserConstructionComposed(
            json.decodeFromJsonElement(UserConstructionBaseObject.serializer(), element),
            json.decodeFromJsonElement(UserConstructionAllOf.serializer(), element),
        )

    /**
     * The order mirrors decodeJson; .jsonObject throws if a part encodes to anything other than a
     * JSON object.
     */
    override fun encodeJson(json: Json, value: UserConstructionComposed): List<JsonObject> = listOf(
        json.encodeToJsonElement(UserConstructionBaseObject.serializer(), value.item0).jsonObject,
        json.encodeToJsonElement(UserConstructionAllOf.serializer(), value.item1).jsonObject
    )
}
