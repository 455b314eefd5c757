/*
 * Holds an optional name, decoded as null when the JSON omits it.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class UserConstructionSashInfoAllOf (
    val name: kotlin.String? = null
)
