/*
 * A column header with an id, a title and a nullable image.
 */
package ru.jalrolio.ecosystem.library.entities.compare

data class HeaderCell(
    val id: Int,
    val image: String?,
    val title: String
)
