/*
 * Pairs a section file with the integer id that swipe selection stores.
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples.model

import ru.jalrolio.ecosystem.library.entities.sections.SectionFile

data class SectionExamplePreview(
    val id: Int,
    val example: SectionFile
)
