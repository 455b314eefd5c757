/*
 * Serializable partner user record; every field is nullable and defaults to null.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class PartnerUser(
    val id: Int? = null,
    val name: String? = null,
    val email: String? = null,
    val city: String? = null
)
