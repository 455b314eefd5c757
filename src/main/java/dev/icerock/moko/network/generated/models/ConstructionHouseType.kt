package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

/**
 * A house type a construction type can be built for.
 */
@Serializable
data class ConstructionHouseType(
    val id: Int,
    val name: String
)
