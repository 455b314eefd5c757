/*
 * Pairs a base construction object with its all-of part, and a custom serializer handles its
 * encoding.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = UserConstructionComposedSerializer::class)
public data class UserConstructionComposed(
  public val item0: UserConstructionBaseObject,
  public val item1: UserConstructionAllOf,
)
