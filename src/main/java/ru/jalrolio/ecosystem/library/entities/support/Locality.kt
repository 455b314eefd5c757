package ru.jalrolio.ecosystem.library.entities.support

/**
 * Населённый пункт из списка городов.
 */
data class Locality(
    val id: Int,
    val name: String
)
