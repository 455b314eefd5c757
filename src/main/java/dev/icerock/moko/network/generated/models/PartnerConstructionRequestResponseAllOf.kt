/*
 * Carries the optional single request under the JSON "data" key, null when the key is missing.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PartnerConstructionRequestResponseAllOf (

  @SerialName("data")
  val `data`: PartnerConstructionRequest? = null

)
