/*
 * Column header for one compared element; iconUrl is empty when there is no image.
 */
package ru.jalrolio.ecosystem.app.feature.compare

data class CompareHeader(
    val id: Int,
    val name: String,
    val iconUrl: String
)
