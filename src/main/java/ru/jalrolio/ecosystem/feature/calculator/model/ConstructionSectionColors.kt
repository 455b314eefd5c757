/*
 * Pairs the lamination and fittings lists. ConstructionOptions holds one instance of it as
 * colorsOptions.
 */
package ru.jalrolio.ecosystem.feature.calculator.model

import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionFittings
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionLamination

data class ConstructionSectionColors(
    val laminationOptions: List<ConstructionLamination>,
    val fittingsOptions: List<ConstructionFittings>
)
