/*
 * Carries the response's data payload, which decodes as null when the JSON omits that key.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConstructionSectionInfoResponseAllOf (

    @SerialName(value = "data")
    val `data`: ConstructionSectionInfo? = null

)
