/*
 * Converts the generated network models for window sections into the library's domain entities: a
 * list item, a full details screen, colour solutions, files and an interactive view. The details
 * mapper builds two label-value lists from paired enum keys and optional response fields, drops
 * the absent ones, and labels each with the localization helpers. Nested colour solutions and
 * example files are converted by the smaller mappers at the end. Energy class strings are resolved
 * against the EnergyEfficiency enum.
 */
package ru.jalrolio.ecosystem.library.mappers

import dev.icerock.moko.network.generated.models.SectionColorSolutionResponse
import dev.icerock.moko.network.generated.models.SectionFileResponse
import dev.icerock.moko.network.generated.models.SectionForListResponse
import dev.icerock.moko.resources.desc.desc
import ru.jalrolio.ecosystem.library.entities.common.Characteristic
import ru.jalrolio.ecosystem.library.entities.common.EnergyEfficiency
import ru.jalrolio.ecosystem.library.entities.compare.CompareCharacteristics
import ru.jalrolio.ecosystem.library.entities.sections.AdditionalInfo
import ru.jalrolio.ecosystem.library.entities.sections.AdditionalInformation
import ru.jalrolio.ecosystem.library.entities.sections.ColorSolution
import ru.jalrolio.ecosystem.library.entities.sections.InteractiveSection
import ru.jalrolio.ecosystem.library.entities.sections.Section
import ru.jalrolio.ecosystem.library.entities.sections.SectionDetails
import ru.jalrolio.ecosystem.library.entities.sections.SectionFeature
import ru.jalrolio.ecosystem.library.entities.sections.SectionFile
import ru.jalrolio.ecosystem.library.extensions.toFromMMString
import ru.jalrolio.ecosystem.library.extensions.toMMString
import ru.jalrolio.ecosystem.library.repositories.localizationAdditionalInformation
import ru.jalrolio.ecosystem.library.repositories.localizationCharacteristics

/**
 * Маппер списка
 */
internal fun SectionForListResponse.toEntity(): Section {
    // Fold and description stay nullable here, unlike the details mapper, which turns the missing
    // description into an empty string.
    return Section(
        id = id,
        name = name,
        previewUrl = previewImgUrL,
        fold = fold?.value,
        energyEfficiency = energyEfficiencyClass?.value.toEnergyEfficiency(),
        description = shortDescription?.value
    )
}

/**
 * Маппер для раздела
 */
internal fun dev.icerock.moko.network.generated.models.Section.toEntity(): SectionDetails {
    // Missing URL and description become empty strings, while the energy class stays null when
    // unmatched.
    val imageUrl = imageUrl.url?.value.orEmpty()
    val shortDescription = shortDescription?.value.orEmpty()
    val energyClass = energyEfficiencyClass?.value.toEnergyEfficiency()
    // An absent colour-solution or example list becomes an empty list, so SectionDetails never
    // receives null collections.
    val colorSolutions = colorSolutions?.value?.map { it.toEntity() }.orEmpty()
    val executionExamples = examplesOfExecutionsUrl?.value?.map { it.toEntity() }.orEmpty()
    val features = emptyList<SectionFeature>()

    // Only characteristics with a value are kept, in this list's order. Unit formatting differs
    // per entry: widths and the rebate height add millimetres, the glazing height uses the
    // "from … mm" form, and the rest are shown as plain text.
    val chars = listOf(
        CompareCharacteristics.Fold to fold?.value?.desc(),
        CompareCharacteristics.MountingWidth to mountingWidth?.value?.toMMString(),
        CompareCharacteristics.DoubleGlazedWindowHeight to doubleGlazedWindowHeight?.value?.toFromMMString(),
        CompareCharacteristics.HeatTransferResistance to heatTransferResistance?.value?.desc(),
        CompareCharacteristics.ColorWays to colorWays?.value?.desc(),
        CompareCharacteristics.CombinationWidth to combinationWidth?.value?.toMMString(),
        CompareCharacteristics.GasketMaterial to gasketMaterial?.value?.desc(),
        CompareCharacteristics.CellCount to cellCount?.value?.desc(),
        CompareCharacteristics.SealingCircuitCount to sealingCircuitCount?.value?.toMMString(),
        CompareCharacteristics.DoubleGlazedWindowType to doubleGlazedWindowType?.value?.desc(),
        CompareCharacteristics.GasketColor to gasketColor?.value?.desc()
    ).mapNotNull { (type, descOrNull) ->
        descOrNull?.let {
            // The id is the enum ordinal, not the position in the filtered list. For example, if
            // only Fold and GasketColor are present, the result has two entries with ids 0 and the
            // ordinal of GasketColor. Reordering the enum therefore changes the ids.
            Characteristic(
                id = type.ordinal,
                name = localizationCharacteristics(type),
                value = it
            )
        }
    }

    // Null and empty strings are both dropped. A string holding only spaces has length above zero,
    // so it passes the filter and is kept. The list order fixes the display order.
    val info = listOf(
        AdditionalInformation.ProfileSystem to profileSystem?.value?.takeIf { it.isNotEmpty() },
        AdditionalInformation.Functionality to functionality?.value?.takeIf { it.isNotEmpty() },
        AdditionalInformation.Scope to scope?.value?.takeIf { it.isNotEmpty() },
        AdditionalInformation.Accessories to accessories?.value?.takeIf { it.isNotEmpty() },
        AdditionalInformation.HeatTransferResistanceDescription to heatTransferResistanceDescription?.takeIf { it.isNotEmpty() },
        AdditionalInformation.Seals to seals?.value?.takeIf { it.isNotEmpty() },
        AdditionalInformation.GlassUnit to glassUnit?.value?.takeIf { it.isNotEmpty() },
        AdditionalInformation.Fittings to fittings?.value?.takeIf { it.isNotEmpty() }
    ).mapNotNull { (type, responseOrNull) ->
        responseOrNull?.let {
            // Titles come from the localized AdditionalInformation name, and the id comes from its
            // ordinal, just as for characteristics.
            AdditionalInfo(
                id = type.ordinal,
                title = localizationAdditionalInformation(type),
                text = it
            )
        }
    }

    // The converted colour solutions are passed as laminations, and the short description fills
    // the description field.
    return SectionDetails(
        sectionId = id,
        name = name,
        description = shortDescription,
        imageUrl = imageUrl,
        energyEfficiency = energyClass,
        examplesOfExecutions = executionExamples,
        characteristics = chars,
        additionalInfoList = info,
        laminations = colorSolutions,
        features = features,
        show3d = show3d
    )
}

/**
 * Every optional wrapped field falls back to an empty string. Only the id is copied unchanged.
 */
internal fun SectionColorSolutionResponse.toEntity(): ColorSolution =
    ColorSolution(
        id = id,
        name = name?.value.orEmpty(),
        previewUrl = previewUrl?.value.orEmpty(),
        colorSolutionImageUrl = colorSolutionImageUrl?.value.orEmpty(),
        modelUrl = modelUrl?.value.orEmpty()
    )

/**
 * An absent name or URL becomes an empty string, so a file entry is created even when both are
 * missing.
 */
internal fun SectionFileResponse.toEntity(): SectionFile =
    SectionFile(
        originalName = originalName?.value.orEmpty(),
        url = url?.value.orEmpty()
    )

/**
 * Returns the first enum constant whose string equals the receiver. A value that matches no
 * constant yields null.
 */
internal fun String?.toEnergyEfficiency(): EnergyEfficiency? =
    EnergyEfficiency.values().find { it.string == this }

/**
 * Builds a smaller projection that keeps only the id, the name and the colour solutions, reusing
 * the colour-solution mapper. A missing list becomes empty.
 */
internal fun dev.icerock.moko.network.generated.models.Section.toInteractiveSection() =
    InteractiveSection(
        id = id,
        name = name,
        colorSolutions = colorSolutions?.value?.map { colorSolution ->
            colorSolution.toEntity()
        } ?: emptyList()
    )
