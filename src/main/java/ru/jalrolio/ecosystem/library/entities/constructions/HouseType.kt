package ru.jalrolio.ecosystem.library.entities.constructions

/**
 * Тип дома, для которого считается конструкция.
 */
data class HouseType(
    val id: Int,
    val name: String
)
