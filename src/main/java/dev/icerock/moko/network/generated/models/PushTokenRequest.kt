/*
 * Request body that carries a push token under the required JSON key "token".
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class PushTokenRequest(
    @SerialName("token")
    val token: String
)
