/*
 * Describes one lamination finish with image and model URLs; colorSolutionImageUrl is null when
 * omitted.
 */
package ru.jalrolio.ecosystem.library.entities.common

data class Lamination(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val modelUrl: String,
    val colorSolutionImageUrl: String? = null, // optional field
)
