/*
 * Serializable wrapper whose data field is set to null when the key is absent.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class TokensResponseAllOf(
    val data: Tokens? = null,
)
