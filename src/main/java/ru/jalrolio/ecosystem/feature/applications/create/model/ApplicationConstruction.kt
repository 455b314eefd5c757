/*
 * Describes one construction in an application: its type, size, glazing, profile section,
 * lamination, fittings, add-on flags, house type and sashes. As a data class it compares, hashes
 * and copies by all these fields, including the sash list and options.
 */
package ru.jalrolio.ecosystem.feature.applications.create.model

import ru.jalrolio.ecosystem.library.entities.common.ConstructionSash
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionFittings
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionLamination
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionSection
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionType
import ru.jalrolio.ecosystem.library.entities.constructions.DoubleGlazing
import ru.jalrolio.ecosystem.library.entities.constructions.HouseType

data class ApplicationConstruction constructor(
    val id: Int,
    val name: String,
    val previewUrl: String,
    val type: ConstructionType,
    val width: Int,
    val height: Int,
    val doubleGlazing: DoubleGlazing,
    val section: ConstructionSection,
    val lamination: ConstructionLamination,
    val fittings: ConstructionFittings,
    val isWindowSill: Boolean,
    val isWindowEbb: Boolean,
    val isWindowSlope: Boolean,
    val isWindowMosquitoNet: Boolean,
    val isNeedInstallation: Boolean,
    val houseType: HouseType,
    val constructionSashes: List<ConstructionSash>,
    val options: ApplicationConstructionOptions? = null
)
