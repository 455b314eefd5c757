/*
 * Holds the optional integer "data" value, which stays null when the JSON omits it.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ConstructionRequestCountResponseAllOf (
  @SerialName(value = "data")
  public val `data`: Int? = null
)
