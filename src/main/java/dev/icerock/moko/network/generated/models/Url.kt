/*
 * Serializable model with one required url string, so decoding fails when the key is missing.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class Url(
    val url: String,
)
