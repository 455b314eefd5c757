/*
 * Describes one sash by its number and sash type id, both optional and null when absent.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserConstructionSash (
    @SerialName("number")
    val number: Int? = null,
    @SerialName("sashTypeId")
    val sashTypeId: Int? = null
)
