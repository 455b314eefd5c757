/*
 * Wraps an optional color solution list, which is null when the data key is absent.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class ColorSolutionListResponseAllOf(
	
	public val data: List<ColorSolution>? = null,
	
)
