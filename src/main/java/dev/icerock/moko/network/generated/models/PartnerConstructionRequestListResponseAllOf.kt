/*
 * Carries the optional list of request items under the JSON "data" key, null when the key is
 * missing.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PartnerConstructionRequestListResponseAllOf (

  @SerialName("data")
  val `data`: List<PartnerConstructionRequestListItem>? = null

)
