/*
 * Immutable category model with a numeric id, title, description and optional image URL.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.categories

data class SolutionCategory(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String?,
)
