/*
 * Holds an optional number and SashType list, each defaulting to null.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class Sash(

  val number: kotlin.Int? = null,

  val typeList: kotlin.collections.List<SashType>? = null
)
