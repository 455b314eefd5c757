/*
 * Serializable holder for the "data" field, a nullable list of section entries that defaults to
 * null.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SectionListResponseAllOf(
        @SerialName("data")
        val data: List<SectionForListResponse>? = null
)
