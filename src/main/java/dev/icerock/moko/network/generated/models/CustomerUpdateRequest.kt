/*
 * Serializable request body for updating a customer: location is required, while name and phone
 * default to null when not given.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class CustomerUpdateRequest(
    public val location: String,
    public val name: String? = null,
    public val phone: String? = null,
)
