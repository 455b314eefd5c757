/*
 * Converts the composed category-list response to and from JSON, using each part's own generated
 * serializer.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

public object SolutionCategoryListResponseComposedSerializer : ComposedSchemaSerializer<SolutionCategoryListResponseComposed>("SolutionCategoryListResponseComposedSerializer") {
    /**
     * Decoding reads the same element twice, once for each part, so each part's serializer takes
     * its own fields from the shared object.
     */
    @Suppress("UNCHECKED_CAST")
    override fun decodeJson(json: Json, element: JsonElement): SolutionCategoryListResponseComposed =
        SolutionCategoryListResponseComposed(
            json.decodeFromJsonElement(ResponseListComposed.serializer(), element),
            json.decodeFromJsonElement(SolutionCategoryListResponseAllOf.serializer(), element)
        )

    /**
     * Returns one JSON object per part, with item0 first. The jsonObject call throws if a part
     * does not encode to a JSON object.
     */
    override fun encodeJson(json: Json, value: SolutionCategoryListResponseComposed): List<JsonObject> {
        return listOf(
            json.encodeToJsonElement(ResponseListComposed.serializer(), value.item0).jsonObject,
            json.encodeToJsonElement(SolutionCategoryListResponseAllOf.serializer(), value.item1).jsonObject
        )
    }
}
