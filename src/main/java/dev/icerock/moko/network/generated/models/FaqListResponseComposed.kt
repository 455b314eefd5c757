/*
 * Combines a ResponseListComposed with the FAQ list part, serialized by a custom serializer.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = FaqListResponseComposedSerializer::class)
public data class FaqListResponseComposed(
    public val item0: ResponseListComposed,
    public val item1: FaqListResponseAllOf
)
