/*
 * Pairs a section list item with a flag saying whether it is selected.
 */
package ru.jalrolio.ecosystem.app.feature.sections.choose

import ru.jalrolio.ecosystem.app.feature.sections.list.SectionItem

data class ChooseSectionItem(
    val section: SectionItem,
    val isSelected: Boolean
)
