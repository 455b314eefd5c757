package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

/**
 * Sign-in body for both the customer and the partner endpoint.
 */
@Serializable
data class SignInRequest(
    val email: String,
    val password: String
)
