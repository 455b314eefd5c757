/*
 * Serializable sign-up payload; email and password are both required, with no defaults.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class SignUpRequest(
    val email: String,
    val password: String
)
