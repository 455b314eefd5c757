// Stand-in for moko-network's runtime (not served here): a value that may be null on the wire.
package dev.icerock.moko.network.nullable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable

/** Written and read as the bare value (or null). */
@Serializable(with = NullableSerializer::class)
data class Nullable<T>(val value: T?)

class NullableSerializer<T>(valueSerializer: KSerializer<T>) : KSerializer<Nullable<T>> {
    @Suppress("UNCHECKED_CAST")
    private val inner = (valueSerializer as KSerializer<Any>).nullable as KSerializer<T?>
    override val descriptor = inner.descriptor
    override fun deserialize(decoder: Decoder): Nullable<T> = Nullable(inner.deserialize(decoder))
    override fun serialize(encoder: Encoder, value: Nullable<T>) = inner.serialize(encoder, value.value)
}
