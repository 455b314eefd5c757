package ru.jalrolio.ecosystem.library.entities.constructions

/**
 * Вариант стеклопакета конструкции.
 */
data class DoubleGlazing(
    val id: Int,
    val name: String
)
