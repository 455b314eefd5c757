/*
 * One discount entry; only image is nullable, so readers must handle its absence.
 */
package ru.jalrolio.ecosystem.library.entities.catalog

data class Discount(
    val id: Int,
    val title: String,
    val info: String,
    val image: String?
)
