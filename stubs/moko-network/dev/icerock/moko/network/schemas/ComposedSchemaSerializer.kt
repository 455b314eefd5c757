// Stand-in for moko-network's runtime (not served here): one flat JSON object read into, and written from, several parts.
package dev.icerock.moko.network.schemas

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject

/** Each part is decoded from the whole object (unknown keys ignored); encoding merges the parts' keys. */
abstract class ComposedSchemaSerializer<T>(name: String) : KSerializer<T> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(name)

    abstract fun decodeJson(json: Json, element: JsonElement): T

    abstract fun encodeJson(json: Json, value: T): List<JsonObject>

    override fun deserialize(decoder: Decoder): T {
        val input = decoder as JsonDecoder
        val json = Json(from = input.json) { ignoreUnknownKeys = true }
        return decodeJson(json, input.decodeJsonElement())
    }

    override fun serialize(encoder: Encoder, value: T) {
        val output = encoder as JsonEncoder
        output.encodeJsonElement(JsonObject(encodeJson(output.json, value).fold(emptyMap()) { all, part -> all + part }))
    }
}
