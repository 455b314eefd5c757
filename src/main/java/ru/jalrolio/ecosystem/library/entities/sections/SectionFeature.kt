/*
 * Pairs an image URL with an info string as one immutable value.
 */
package ru.jalrolio.ecosystem.library.entities.sections

data class SectionFeature(
    val imageUrl: String,
    val info: String,
)
