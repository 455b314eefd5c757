package ru.jalrolio.ecosystem.library.entities.constructions

/**
 * Тип створки, выбираемый для одного места в конструкции.
 */
data class Sash(
    val id: Int,
    val name: String
)
