package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

/**
 * A double-glazing option of a construction type.
 */
@Serializable
data class ConstructionDoubleGlazing(
    val id: Int,
    val name: String
)
