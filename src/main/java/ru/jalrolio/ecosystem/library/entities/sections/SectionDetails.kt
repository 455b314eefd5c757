/*
 * Gathers full detail for one section: laminations, features, characteristics, extra info,
 * execution examples and a 3D flag.
 */
package ru.jalrolio.ecosystem.library.entities.sections

import ru.jalrolio.ecosystem.library.entities.common.Characteristic
import ru.jalrolio.ecosystem.library.entities.common.EnergyEfficiency

/**
 * Description defaults to an empty string when omitted, unlike Section's nullable one.
 */
data class SectionDetails(
    val sectionId: Int,
    val name: String,
    val description: String = "",
    val imageUrl: String,
    val energyEfficiency: EnergyEfficiency?,
    val laminations: List<ColorSolution>,
    val features: List<SectionFeature>,
    val characteristics: List<Characteristic>,
    val additionalInfoList: List<AdditionalInfo>,
    val examplesOfExecutions: List<SectionFile>,
    val show3d: Boolean
)
