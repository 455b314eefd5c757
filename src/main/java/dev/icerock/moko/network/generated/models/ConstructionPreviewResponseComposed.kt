/*
 * Pairs a Response with its data part, and both are read from a single JSON object by the custom
 * serializer named below.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = ConstructionPreviewResponseComposedSerializer::class)
public data class ConstructionPreviewResponseComposed (
  public val item0: Response,
  public val item1: ConstructionPreviewResponseAllOf
)
