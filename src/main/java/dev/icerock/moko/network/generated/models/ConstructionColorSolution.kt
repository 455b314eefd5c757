package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.nullable.Nullable
import kotlinx.serialization.Serializable

/**
 * A lamination colour of a section.
 */
@Serializable
data class ConstructionColorSolution(
    val id: Int,
    val name: String,
    val imageUrl: Nullable<String>? = null
)
