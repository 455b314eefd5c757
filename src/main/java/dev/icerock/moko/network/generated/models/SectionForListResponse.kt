/*
 * Serializable section entry for a list response, where the three Nullable-wrapped fields are
 * optional and default to null when missing from the input.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.nullable.Nullable
import kotlinx.serialization.Serializable

@Serializable
data class SectionForListResponse(
    val id: Int,
    val name: String,
    val previewImgUrL: String,
    val fold: Nullable<String>? = null,
    val energyEfficiencyClass: Nullable<String>? = null,
    val shortDescription: Nullable<String>? = null
)
