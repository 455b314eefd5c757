/*
 * Holds an optional partner user under the JSON key "data", defaulting to null.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class PartnerUserResponseAllOf(
  @SerialName("data")
  val `data`: PartnerUser? = null
)
