/*
 * Pairs a Response with a ResponseListAllOf, serialized together by
 * ResponseListComposedSerializer.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = ResponseListComposedSerializer::class)
data class ResponseListComposed(
    val item0: Response,
    val item1: ResponseListAllOf
)
