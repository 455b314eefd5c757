/*
 * Serializable list entry for a solution category, which refers to its solutions by integer id.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.nullable.Nullable
import kotlinx.serialization.Serializable

/**
 * Only description is optional; when it is absent, it defaults to null.
 */
@Serializable
data class SolutionCategoryForList(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val solutions: List<Int>,
    val description: Nullable<String>? = null
)
