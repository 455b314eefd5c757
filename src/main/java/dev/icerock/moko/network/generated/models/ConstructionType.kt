/*
 * Describes a construction type; id and name are required when decoding, while imageUrl falls back
 * to null when its key is absent.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.nullable.Nullable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConstructionType (

    @SerialName(value = "id")
    val id: kotlin.Int,

    @SerialName(value = "name")
    val name: kotlin.String,

    @SerialName(value = "imageUrl")
    val imageUrl: Nullable<kotlin.String>? = null

)
