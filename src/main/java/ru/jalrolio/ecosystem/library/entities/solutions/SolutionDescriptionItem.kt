/*
 * Pairs a string id with a string value, both non-null.
 */
package ru.jalrolio.ecosystem.library.entities.solutions

data class SolutionDescriptionItem(
    val id: String,
    val value: String,
)
