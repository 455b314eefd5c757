/*
 * Serializable model pairing a required integer id with a required name; both must be present when
 * decoding.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class SashType(
    public val id: Int,
    public val name: String,
)
