/*
 * Summarizes a section; fold, energy efficiency and description are nullable, other fields
 * required.
 */
package ru.jalrolio.ecosystem.library.entities.sections

import ru.jalrolio.ecosystem.library.entities.common.EnergyEfficiency

data class Section(
    val id: Int,
    val name: String,
    val previewUrl: String,
    val fold: String?,
    val energyEfficiency: EnergyEfficiency?,
    val description: String?
)
