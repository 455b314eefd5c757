/*
 * Holds a title over an ordered list of id–value description entries.
 */
package ru.jalrolio.ecosystem.library.entities.solutions

data class SolutionDescription(
    val title: String,
    val items: List<SolutionDescriptionItem>,
)
