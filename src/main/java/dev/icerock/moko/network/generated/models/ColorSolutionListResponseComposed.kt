/*
 * Combines the shared list response fields with the color solution data, read and written by
 * ColorSolutionListResponseComposedSerializer.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = ColorSolutionListResponseComposedSerializer::class)
public data class ColorSolutionListResponseComposed(
	
	public val item0: ResponseListComposed,
	
	public val item1: ColorSolutionListResponseAllOf,
	
)
