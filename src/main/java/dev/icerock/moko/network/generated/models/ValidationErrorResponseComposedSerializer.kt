/*
 * Converts ValidationErrorResponseComposed to and from JSON: decoding reads one JSON element
 * twice, as Response and as ValidationErrorResponseAllOf, and encoding turns each part back into
 * its own JSON object.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object ValidationErrorResponseComposedSerializer : ComposedSchemaSerializer<ValidationErrorResponseComposed>("ValidationErrorResponseComposedSerializer") {
    /**
     * Both items are decoded from the same element, so each serializer sees every key of the
     * object.
     */
    override fun decodeJson(json: Json, element: JsonElement): ValidationErrorResponseComposed = ValidationErrorResponseComposed(
        item0 = json.decodeFromJsonElement(Response.serializer(), element),
        item1 = json.decodeFromJsonElement(ValidationErrorResponseAllOf.serializer(), element)
    )

    /**
     * The list keeps item0's object first, then item1's.
     */
    override fun encodeJson(json: Json, value: ValidationErrorResponseComposed): List<JsonObject> = listOf(
        json.encodeToJsonElement(Response.serializer(), value.item0).jsonObject,
        json.encodeToJsonElement(ValidationErrorResponseAllOf.serializer(), value.item1).jsonObject
    )
}
