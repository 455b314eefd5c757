/*
 * Maps the composed partner-user response to and from JSON as two schemas over the same object.
 * Decoding reads one element once per part, and encoding yields one object per part.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.schemas.ComposedSchemaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

public object PartnerUserResponseComposedSerializer : ComposedSchemaSerializer<PartnerUserResponseComposed>("PartnerUserResponseComposedSerializer"){
   /**
    * Both parts decode the same element, so each one sees every key in it.
    */
   public override fun decodeJson(json: Json, element: JsonElement): PartnerUserResponseComposed =
        PartnerUserResponseComposed(json.decodeFromJsonElement(Response.serializer(), element),
        	 json.decodeFromJsonElement(PartnerUserResponseAllOf.serializer(), element),
        )

    /**
     * The list keeps item0 before item1, and jsonObject throws if a part does not encode to an
     * object.
     */
    public override fun encodeJson(json: Json, value: PartnerUserResponseComposed): List<JsonObject> = buildList {
        add(json.encodeToJsonElement(Response.serializer(), value.item0).jsonObject)
        add(json.encodeToJsonElement(PartnerUserResponseAllOf.serializer(), value.item1).jsonObject)
    }
}
