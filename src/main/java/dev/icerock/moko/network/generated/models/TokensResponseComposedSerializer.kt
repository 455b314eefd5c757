/*
 * Converts TokensResponseComposed to and from JSON, handling each of its two parts with that
 * part's own generated serializer.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object TokensResponseComposedSerializer :
    ComposedSchemaSerializer<TokensResponseComposed>("TokensResponseComposedSerializer") {
    /**
     * Decodes the same whole element twice, once as Response and once as TokensResponseAllOf, so
     * each part is read from every key of the one object.
     */
    override fun decodeJson(json: Json, element: JsonElement): TokensResponseComposed {
        return TokensResponseComposed(
            item0 = json.decodeFromJsonElement(
                Response.serializer(),
                element
            ),
            item1 = json.decodeFromJsonElement(
                TokensResponseAllOf.serializer(),
                element
            )
        )
    }

    /**
     * Encodes each part separately and returns the objects in item0, item1 order; .jsonObject
     * throws if a part does not encode to a JSON object.
     */
    override fun encodeJson(json: Json, value: TokensResponseComposed): List<JsonObject> {
        return listOf(
            json.encodeToJsonElement(
                Response.serializer(),
                value.item0
            ).jsonObject,
            json.encodeToJsonElement(
                TokensResponseAllOf.serializer(),
                value.item1
            ).jsonObject
        )
    }
}
