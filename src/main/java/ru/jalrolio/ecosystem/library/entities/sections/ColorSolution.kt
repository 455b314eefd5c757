/*
 * Describes one color option; its three URLs are plain strings.
 */
package ru.jalrolio.ecosystem.library.entities.sections

data class ColorSolution(
    val id: Int,
    val name: String,
    val previewUrl: String,
    val modelUrl: String,
    val colorSolutionImageUrl: String
)
