/*
 * A serializable holder for an optional list of solution entries that defaults to null.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class SolutionListResponseAllOf(
    val `data`: List<SolutionForList>? = null,
)
