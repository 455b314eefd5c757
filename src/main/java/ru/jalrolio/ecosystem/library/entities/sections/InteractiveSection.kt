/*
 * Groups a named item's color solutions; the list may be empty.
 */
package ru.jalrolio.ecosystem.library.entities.sections

data class InteractiveSection(
    val id: Int,
    val name: String,
    val colorSolutions: List<ColorSolution>
)
