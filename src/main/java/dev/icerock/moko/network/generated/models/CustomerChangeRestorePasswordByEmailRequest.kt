/*
 * Serializable request body pairing a confirmation token with a new password and its repeat.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails unless all three keys are present.
 */
@Serializable
data class CustomerChangeRestorePasswordByEmailRequest (

    @SerialName("confirmationToken")
    val confirmationToken: String,

    @SerialName("password")
    val password: String,

    @SerialName("passwordRepeat")
    val passwordRepeat: String

)
