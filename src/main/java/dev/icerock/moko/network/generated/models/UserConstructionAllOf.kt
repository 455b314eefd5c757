/*
 * Requires an integer id, while createdAt and updatedAt are optional strings that default to null
 * when missing.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class UserConstructionAllOf(
    public val id: Int,
    public val createdAt: String? = null,
    public val updatedAt: String? = null
)
