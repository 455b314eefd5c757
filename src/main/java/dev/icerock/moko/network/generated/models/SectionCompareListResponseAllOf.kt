/*
 * Holds the optional "data" list of Section values for a compared-section list response.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SectionCompareListResponseAllOf (

    @SerialName(value = "data")
    val `data`: List<Section>? = null
    
)
