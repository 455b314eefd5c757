/*
 * Holds the optional list of solution categories, which is null when the JSON has no data field.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class SolutionCategoryListResponseAllOf (
    public val data: List<SolutionCategoryForList>? = null
)
