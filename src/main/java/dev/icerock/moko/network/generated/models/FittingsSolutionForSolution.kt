/*
 * Serializable immutable record; decoding needs all four fields, since none has a default.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class FittingsSolutionForSolution(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val modelUrl: String,
)
