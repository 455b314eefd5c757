/*
 * Holds a Response and a UrlResponseAllOf together, and UrlResponseComposedSerializer maps the
 * pair to and from JSON.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = UrlResponseComposedSerializer::class)
public data class UrlResponseComposed(
    public val item0: Response,
    public val item1: UrlResponseAllOf
)
