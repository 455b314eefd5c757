/*
 * Converts a two-part composed response to and from JSON. Each part goes through its own
 * serializer, and encoding hands the base class one JSON object per part.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

public object SolutionCompareListResponseComposedSerializer : ComposedSchemaSerializer<SolutionCompareListResponseComposed>(
    "SolutionCompareListResponseComposedSerializer"
) {
    /**
     * The list order is fixed: item0 comes first and item1 second. The .jsonObject call throws if
     * either part does not encode to a JSON object.
     */
    override fun encodeJson(
        json: Json,
        `value`: SolutionCompareListResponseComposed,
    ): List<JsonObject> = listOf(
        json.encodeToJsonElement(ResponseListComposed.serializer(), value.item0).jsonObject,
        json.encodeToJsonElement(SolutionCompareListResponseAllOf.serializer(), value.item1).jsonObject,
    )

    /**
     * Each part is decoded from the whole element rather than from a split of it.
     */
    override fun decodeJson(json: Json, element: JsonElement): SolutionCompareListResponseComposed =
        SolutionCompareListResponseComposed(
            json.decodeFromJsonElement(ResponseListComposed.serializer(), element),
            json.decodeFromJsonElement(SolutionCompareListResponseAllOf.serializer(), element),
        )
}
