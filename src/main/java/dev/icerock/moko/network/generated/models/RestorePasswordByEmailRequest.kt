/*
 * Request body with optional email and password, each defaulting to null.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RestorePasswordByEmailRequest(

  val email: kotlin.String? = null,

  val password: kotlin.String? = null
)
