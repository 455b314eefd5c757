/*
 * Holds a lamination's id, name and image URL string; data-class equality compares all three.
 */
package ru.jalrolio.ecosystem.library.entities.constructions

data class ConstructionLamination (
    val id: Int,
    val name: String,
    val imageUrl: String,
)
