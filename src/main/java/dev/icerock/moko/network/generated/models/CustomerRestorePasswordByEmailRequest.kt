package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Запрос на восстановление пароля по почте покупателя
 */
@Serializable
data class CustomerRestorePasswordByEmailRequest(
  /**
   * Электронная почта покупателя
   */
  @SerialName("email")
  val email: String? = null
)
