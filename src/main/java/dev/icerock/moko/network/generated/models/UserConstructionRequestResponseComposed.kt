/*
 * Pairs a Response with the single-request part, using
 * UserConstructionRequestResponseComposedSerializer for serialization.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = UserConstructionRequestResponseComposedSerializer::class)
data class UserConstructionRequestResponseComposed(
    val item0: Response,
    val item1: UserConstructionRequestResponseAllOf
)
