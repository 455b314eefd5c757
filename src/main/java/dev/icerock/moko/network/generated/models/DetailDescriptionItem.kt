/*
 * Serializable pair of an untyped JSON id and its string value.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class DetailDescriptionItem(
    val id: JsonElement,
    val value: String
)
