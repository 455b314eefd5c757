/*
 * Serializable partner contact record whose fields all default to null when absent.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class PartnerResponse(
    val name: String? = null,
    val phone: String? = null,
    val email: String? = null
)
