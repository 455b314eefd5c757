package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

/**
 * [名称 id & name]
 */
@Serializable
data class ConstructionSection(
    val id: kotlin.Int,
    val name: kotlin.String
)
