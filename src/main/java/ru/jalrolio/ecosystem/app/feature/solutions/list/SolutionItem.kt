package ru.jalrolio.ecosystem.app.feature.solutions.list

/**
 * A solution tile: the list and the choose screen show the same fields.
 */
data class SolutionItem(
    val id: Int,
    val title: String,
    val description: String,
    val iconUrl: String,
    val backgroundUrl: String?,
)
