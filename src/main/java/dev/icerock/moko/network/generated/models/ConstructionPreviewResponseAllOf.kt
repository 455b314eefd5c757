/*
 * Holds the optional "data" payload as a ConstructionPreview, which stays null when the JSON has
 * no such key.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ConstructionPreviewResponseAllOf (
  @SerialName(value = "data")
  public val `data`: ConstructionPreview? = null
)
