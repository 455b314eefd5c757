/*
 * Holds, as one immutable value, the choice lists for a construction. Lamination and fittings sit
 * in a nested ConstructionSectionColors rather than in flat lists of their own.
 */
package ru.jalrolio.ecosystem.feature.calculator.model

import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionSection
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionType
import ru.jalrolio.ecosystem.library.entities.constructions.DoubleGlazing
import ru.jalrolio.ecosystem.library.entities.constructions.HouseType
import ru.jalrolio.ecosystem.library.entities.constructions.Sash

/**
 * Each entry of sashesOptions is itself a list of Sash, so each option is a group of sashes.
 */
data class ConstructionOptions(
    val typeOptions: List<ConstructionType>,
    val sashesOptions: List<List<Sash>>,
    val doubleGlazingOptions: List<DoubleGlazing>,
    val sectionOptions: List<ConstructionSection>,
    val colorsOptions: ConstructionSectionColors,
    val houseTypeOptions: List<HouseType>,
)
