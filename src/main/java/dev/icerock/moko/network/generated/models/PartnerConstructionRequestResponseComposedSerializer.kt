/*
 * Converts PartnerConstructionRequestResponseComposed to and from JSON as two separate schemas. On
 * decode, the same element is parsed twice, as Response and as
 * PartnerConstructionRequestResponseAllOf, and both results are wrapped together. On encode, each
 * part is encoded on its own into a list of JSON objects.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Serializer for PartnerConstructionRequestResponseComposed, combining Response and PartnerConstructionRequestResponseAllOf
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object PartnerConstructionRequestResponseComposedSerializer :
    ComposedSchemaSerializer<PartnerConstructionRequestResponseComposed>("PartnerConstructionRequestResponseComposedSerializer") {
    /**
     * Both decodes get the whole element, and a failure in either throws before any object is
     * built.
     */
    public override fun decodeJson(json: Json, element: JsonElement): PartnerConstructionRequestResponseComposed {
        
                    return PartnerConstructionRequestResponseComposed(json.decodeFromJsonElement(Response.serializer(), element),
json.decodeFromJsonElement(PartnerConstructionRequestResponseAllOf.serializer(), element)
)
                }

    public override fun encodeJson(json: Json, `value`: PartnerConstructionRequestResponseComposed): List<JsonObject> {
        
                    // The list is in item0, item1 order, and .jsonObject throws if a part does not
                    // encode to a JSON object.
                    return listOf(json.encodeToJsonElement(Response.serializer(), value.item0).jsonObject,
json.encodeToJsonElement(PartnerConstructionRequestResponseAllOf.serializer(), value.item1).jsonObject
)
                }

}
