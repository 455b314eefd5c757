/*
 * Converts calculator and network models into application and common entities. Missing values
 * become defaults: empty strings, false, empty lists, or 1 for sash number and sash type.
 */
package ru.jalrolio.ecosystem.library.mappers

import dev.icerock.moko.network.generated.models.Sash
import dev.icerock.moko.network.generated.models.UserConstructionSash
import ru.jalrolio.ecosystem.feature.applications.create.model.ApplicationConstruction
import ru.jalrolio.ecosystem.feature.applications.create.model.ApplicationConstructionOptions
import ru.jalrolio.ecosystem.feature.applications.create.model.ApplicationConstructionSectionColors
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionDetails
import ru.jalrolio.ecosystem.library.entities.common.ConstructionSash

/**
 * The id comes only from newId, supplied by the caller. The options tree is rebuilt with orEmpty
 * at each level, so a null options or colorsOptions still gives empty lists rather than nulls.
 * Fields other than the defaulted ones are passed through unchanged.
 */
fun ConstructionDetails.toApplicationConstruction(newId: Int): ApplicationConstruction = ApplicationConstruction(
    id = newId,
    name = name ?: "",
    previewUrl = imageUrl ?: "",
    type = type,
    width = width,
    height= height,
    doubleGlazing = doubleGlazing,
    section = section,
    lamination = lamination,
    fittings = fittings,
    isWindowSill = isWindowSill,
    isWindowEbb = isWindowEbb,
    isWindowSlope = isWindowSlope,
    isWindowMosquitoNet = isWindowMosquitoNet,
    isNeedInstallation = isNeedInstallation ?: false,
    houseType = houseType,
    constructionSashes = constructionSashes ?: listOf(),
    options = ApplicationConstructionOptions(
        doubleGlazingOptions = options?.doubleGlazingOptions.orEmpty(),
        sectionOptions = options?.sectionOptions.orEmpty(),
        colorsOptions = ApplicationConstructionSectionColors(
            laminationOptions = options?.colorsOptions?.laminationOptions.orEmpty(),
            fittingsOptions = options?.colorsOptions?.fittingsOptions.orEmpty()
        )
    )
)

/**
 * Either field defaults to 1 when null, independently of the other.
 */
fun UserConstructionSash.toConstructionSash(): ConstructionSash =
    ConstructionSash(
        number = number ?: 1,
        sashTypeId = sashTypeId ?: 1
    )

/**
 * The sash type is the id of the first entry in typeList. A null list, or a null id, gives 1. A
 * present typeList must not be empty, since first() throws on an empty list.
 */
fun Sash.toConstructionSash(): ConstructionSash =
    ConstructionSash(
        number = number ?: 1,
        sashTypeId = typeList?.first()?.id ?: 1
    )
