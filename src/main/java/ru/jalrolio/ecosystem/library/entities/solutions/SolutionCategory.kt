/*
 * Refers to its solutions by integer id only, so callers must resolve them.
 */
package ru.jalrolio.ecosystem.library.entities.solutions

data class SolutionCategory(
    val id: Int,
    val name: String,
    val imageUrl: String?,
    val description: String?,
    val solutions: List<Int>,
)
