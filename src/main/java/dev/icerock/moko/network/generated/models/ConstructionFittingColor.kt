package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.nullable.Nullable
import kotlinx.serialization.Serializable

/**
 * A fittings colour of a section.
 */
@Serializable
data class ConstructionFittingColor(
    val id: Int,
    val name: String,
    val imageUrl: Nullable<String>? = null
)
