/*
 * Holds the optional customer payload read from the JSON data key, null when absent.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomerResponseAllOf(
    @SerialName("data")
    val data: Customer? = null
)
