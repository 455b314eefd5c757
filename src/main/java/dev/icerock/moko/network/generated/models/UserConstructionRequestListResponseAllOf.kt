/*
 * Holds an optional list of request items, null when data is absent.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class UserConstructionRequestListResponseAllOf(
    val data: List<UserConstructionRequestListItem>? = null
)
