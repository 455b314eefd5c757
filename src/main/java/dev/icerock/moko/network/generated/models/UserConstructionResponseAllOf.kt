/*
 * The optional data part of a user construction response, null when the key is absent.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserConstructionResponseAllOf (
    @SerialName("data")
    val data: UserConstructionComposed? = null
)
