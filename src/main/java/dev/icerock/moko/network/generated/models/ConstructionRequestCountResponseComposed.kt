/*
 * Pairs a Response with the count part, and is encoded through its own composed serializer rather
 * than the generated default.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = ConstructionRequestCountResponseComposedSerializer::class)
public data class ConstructionRequestCountResponseComposed (
  public val item0: Response,
  public val item1: ConstructionRequestCountResponseAllOf
)
