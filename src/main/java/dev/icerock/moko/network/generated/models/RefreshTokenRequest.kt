/*
 * Serializable request body holding a refresh token that may be null or left out.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable data class RefreshTokenRequest (
    val refreshToken: String? = null
)
