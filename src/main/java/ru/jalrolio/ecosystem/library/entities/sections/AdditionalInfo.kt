/*
 * Pairs a localizable StringDesc title with plain, unlocalized body text.
 */
package ru.jalrolio.ecosystem.library.entities.sections

import dev.icerock.moko.resources.desc.StringDesc

data class AdditionalInfo(
    val id: Int,
    val title: StringDesc,
    val text: String
)
