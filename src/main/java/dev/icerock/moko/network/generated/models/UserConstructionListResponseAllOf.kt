/*
 * Serializable model whose optional item list becomes null when the key is absent.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class UserConstructionListResponseAllOf(
    /* Array of models */
    val `data`: List<UserConstructionListItem>? = null
)
