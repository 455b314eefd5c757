/*
 * Serializable wrapper around an optional Url; data stays null when the key is absent.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class UrlResponseAllOf(
    val data: Url? = null,
)
