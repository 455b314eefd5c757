/*
 * Wraps a Section with a selection flag; equality checks both.
 */
package ru.jalrolio.ecosystem.library.entities.sections

data class ChooseSection(
    val section: Section,
    val isSelected: Boolean
)
