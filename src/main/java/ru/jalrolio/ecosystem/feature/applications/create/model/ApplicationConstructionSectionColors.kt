/*
 * Holds the lamination and fittings choices that ApplicationConstructionOptions carries as
 * colorsOptions; equality compares both lists.
 */
package ru.jalrolio.ecosystem.feature.applications.create.model

import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionFittings
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionLamination

data class ApplicationConstructionSectionColors constructor(
    val laminationOptions: List<ConstructionLamination>,
    val fittingsOptions: List<ConstructionFittings>
)
