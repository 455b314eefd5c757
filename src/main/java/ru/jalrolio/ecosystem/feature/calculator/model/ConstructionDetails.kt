/*
 * Holds one construction's full configuration as an immutable value: type, sashes, width and
 * height, glazing, section, lamination, fittings, house type and four add-on flags. Id, date,
 * name, image URL, the installation flag, construction sashes and options default to null, so
 * callers may omit them, while every other field must be supplied.
 */
package ru.jalrolio.ecosystem.feature.calculator.model

import com.soywiz.klock.DateTime
import ru.jalrolio.ecosystem.library.entities.common.ConstructionSash
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionFittings
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionLamination
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionSection
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionType
import ru.jalrolio.ecosystem.library.entities.constructions.DoubleGlazing
import ru.jalrolio.ecosystem.library.entities.constructions.HouseType
import ru.jalrolio.ecosystem.library.entities.constructions.Sash

/**
 * As a data class, equality and hashCode cover every constructor field, and copy() lets a caller
 * change one setting while keeping the rest.
 */
data class ConstructionDetails(
    val id: Int? = null,
    val date: DateTime? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val type: ConstructionType,
    val sashes: List<Sash>,
    val width: Int,
    val height: Int,
    val doubleGlazing: DoubleGlazing,
    val section: ConstructionSection,
    val lamination: ConstructionLamination,
    val fittings: ConstructionFittings,
    val houseType: HouseType,
    val isWindowSill: Boolean,
    val isWindowEbb: Boolean,
    val isWindowSlope: Boolean,
    val isWindowMosquitoNet: Boolean,
    val isNeedInstallation: Boolean? = null,
    val constructionSashes: List<ConstructionSash>? = null,
    val options: ConstructionOptions? = null
)
