/*
 * Serializable holder for an optional image URL that is null when absent.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class ConstructionPreview (
    val imageUrl: String? = null,
)
