/*
 * Serializable color solution record with its id, name, image URL and model URL.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class ColorSolutionForSolution(
	
	public val id: Int,
	
	public val name: String,
	
	public val imageUrl: String,
	
	public val modelUrl: String,
	
)
