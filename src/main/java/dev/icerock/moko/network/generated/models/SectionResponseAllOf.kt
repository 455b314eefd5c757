/*
 * Serializable holder for an optional "data" field that holds one Section and defaults to null.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SectionResponseAllOf(
        @SerialName("data")
        val data: Section? = null
)
