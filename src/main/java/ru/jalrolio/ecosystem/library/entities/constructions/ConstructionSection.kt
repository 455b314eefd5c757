package ru.jalrolio.ecosystem.library.entities.constructions

/**
 * Профильная система, доступная для конструкции.
 */
data class ConstructionSection(
    val id: Int,
    val name: String
)
