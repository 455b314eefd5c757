/*
 * Keeps a file's original name alongside the URL it is fetched from.
 */
package ru.jalrolio.ecosystem.library.entities.sections

data class SectionFile(
    val originalName: String,
    val url: String,
)
