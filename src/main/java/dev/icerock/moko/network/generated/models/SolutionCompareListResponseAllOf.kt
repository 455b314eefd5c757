/*
 * Holds the optional list of solutions, which is null when the JSON has no data field.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class SolutionCompareListResponseAllOf (
    public val data: List<Solution>? = null
)
