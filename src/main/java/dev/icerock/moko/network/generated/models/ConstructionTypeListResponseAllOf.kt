/*
 * Serializable model that holds an optional "data" array of ConstructionType items, left null when
 * the key is absent.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConstructionTypeListResponseAllOf(
   @SerialName(value = "data")
    val `data`: kotlin.collections.List<ConstructionType>? = null
    
    
)
