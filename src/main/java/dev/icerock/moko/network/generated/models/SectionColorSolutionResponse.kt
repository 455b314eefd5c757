/*
 * Serializable response model with a required integer id and four optional fields for a name and
 * three URLs, each left null when its key is absent.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.nullable.Nullable
import kotlinx.serialization.Serializable

@Serializable
public data class SectionColorSolutionResponse(
    public val id: Int,
    public val name: Nullable<String>? = null,
    public val previewUrl: Nullable<String>? = null,
    public val modelUrl: Nullable<String>? = null,
    public val colorSolutionImageUrl: Nullable<String>? = null,
)
