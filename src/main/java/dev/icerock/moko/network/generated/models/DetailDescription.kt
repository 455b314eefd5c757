/*
 * Serializable model that pairs a required list of DetailDescriptionItem entries with an optional
 * title, wrapped in Nullable, which defaults to null.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.nullable.Nullable
import kotlinx.serialization.Serializable

@Serializable
public data class DetailDescription(
    public val items: List<DetailDescriptionItem>,
    public val title: Nullable<String>? = null,
)
