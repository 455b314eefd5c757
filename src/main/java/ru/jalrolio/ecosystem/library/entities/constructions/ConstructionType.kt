/*
 * Construction type record with id, name and image URL string; all fields are read-only.
 */
package ru.jalrolio.ecosystem.library.entities.constructions

data class ConstructionType (
    val id: Int,
    val name: String,
    val imageUrl: String,
)
