/*
 * Serializable color option: id and name are required, and imageUrl defaults to null when missing.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.nullable.Nullable
import kotlinx.serialization.Serializable

@Serializable
public data class ColorSolution(
    val id: Int,
    val name: String,
    val imageUrl: Nullable<String>? = null
)
