package ru.jalrolio.ecosystem.library.entities.solutions

/**
 * Профильная система, к которой относится решение.
 */
data class SectionForSolution(
    val id: Int,
    val name: String
)
