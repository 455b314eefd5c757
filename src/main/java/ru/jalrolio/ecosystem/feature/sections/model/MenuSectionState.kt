/*
 * Holds one immutable snapshot of a section menu screen: an optional menu plus the compare
 * button's text and state.
 */
package ru.jalrolio.ecosystem.feature.sections.model

import dev.icerock.moko.resources.desc.StringDesc

import ru.jalrolio.ecosystem.library.entities.Menu

data class MenuSectionState(
    val menu: Menu?,
    val compareButtonText: StringDesc,
    val isCompareEnabled: Boolean,
    val isCurrentSectionSelected: Boolean,
)
