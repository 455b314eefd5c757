/*
 * Groups the glazing, section and colour choices for a construction, with the lamination and
 * fittings choices nested in colorsOptions.
 */
package ru.jalrolio.ecosystem.feature.applications.create.model

import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionSection
import ru.jalrolio.ecosystem.library.entities.constructions.DoubleGlazing

data class ApplicationConstructionOptions constructor(
    val doubleGlazingOptions: List<DoubleGlazing>,
    val sectionOptions: List<ConstructionSection>,
    val colorsOptions: ApplicationConstructionSectionColors
)
