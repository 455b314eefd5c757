/*
 * Converts SolutionListResponseComposed to and from JSON by overriding the decodeJson and
 * encodeJson hooks of ComposedSchemaSerializer. Decoding reads one element into both parts, and
 * encoding gives one JSON object per part.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

object SolutionListResponseComposedSerializer :
    ComposedSchemaSerializer<SolutionListResponseComposed>(name = "SolutionListResponseComposedSerializer") {
    override fun decodeJson(
        json: Json,
        element: JsonElement
    ): SolutionListResponseComposed = SolutionListResponseComposed(
        json.decodeFromJsonElement(ResponseListComposed.serializer(), element),
        json.decodeFromJsonElement(SolutionListResponseAllOf.serializer(), element)
    )

    override fun encodeJson(
        json: Json,
        value: SolutionListResponseComposed
    ): List<JsonObject> {
        // jsonObject throws if a part does not encode to a JSON object.
        return listOf(
            json.encodeToJsonElement(value = value.item0).jsonObject,
            json.encodeToJsonElement(value = value.item1).jsonObject
        )
    }
}
