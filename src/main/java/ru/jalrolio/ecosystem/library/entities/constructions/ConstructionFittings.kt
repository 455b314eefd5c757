/*
 * Immutable value of an id, a name and an image URL string; equality compares all three.
 */
package ru.jalrolio.ecosystem.library.entities.constructions

data class ConstructionFittings (
    val id: Int,
    val name: String,
    val imageUrl: String,
)
