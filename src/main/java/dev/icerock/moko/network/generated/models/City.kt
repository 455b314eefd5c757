/*
 * Serializable city record pairing an integer id with a required name.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class City(
    val id: kotlin.Int,
    val name: kotlin.String
)
