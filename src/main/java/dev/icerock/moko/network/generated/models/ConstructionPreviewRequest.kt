/*
 * Serializable optional construction type id and sash list, each null when absent from JSON.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class ConstructionPreviewRequest (
    val constructionTypeId: Int? = null,
    val sashList: List<UserConstructionSash>? = null,
)
