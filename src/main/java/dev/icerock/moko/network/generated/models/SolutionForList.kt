/*
 * A serializable solution entry for lists. The id, name and iconUrl fields are required, and the
 * three optional fields default to null when absent.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.nullable.Nullable
import kotlinx.serialization.Serializable

@Serializable
public data class SolutionForList(
    val id: Int,
    val name: String,
    val iconUrl: String,
    val shortDescription: Nullable<String>? = null,
    val backgroundUrl: Nullable<String>? = null,
    val previewImageUrl: String? = null,
)
