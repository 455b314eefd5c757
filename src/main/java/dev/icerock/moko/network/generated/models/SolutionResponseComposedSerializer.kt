/*
 * Converts SolutionResponseComposed to and from JSON by overriding ComposedSchemaSerializer, with
 * Response and SolutionResponseAllOf as the two parts. Both parts are read from one element and
 * written as a list of two objects.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

object SolutionResponseComposedSerializer :
    ComposedSchemaSerializer<SolutionResponseComposed>(name = "SolutionResponseComposedSerializer") {
    override fun decodeJson(json: Json, element: JsonElement): SolutionResponseComposed =
        SolutionResponseComposed(
            json.decodeFromJsonElement(Response.serializer(), element),
            json.decodeFromJsonElement(SolutionResponseAllOf.serializer(), element)
        )

    override fun encodeJson(json: Json, value: SolutionResponseComposed): List<JsonObject> {
        // The list order is item0, then item1.
        return listOf(
            json.encodeToJsonElement(value = value.item0).jsonObject,
            json.encodeToJsonElement(value = value.item1).jsonObject
        )
    }
}
