/*
 * Serializable request body carrying an old password, a new password and its repeat.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields default to null, so decoding accepts a body that leaves out any key.
 */
@Serializable
data class CustomerChangePasswordRequest (

    @SerialName("oldPassword")
    val oldPassword: String? = null,

    @SerialName("password")
    val password: String? = null,

    @SerialName("passwordRepeat")
    val passwordRepeat: String? = null

)
