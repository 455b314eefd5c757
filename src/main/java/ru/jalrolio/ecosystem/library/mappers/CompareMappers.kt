/*
 * Turns Solution and Section network models into CompareElement entries for side-by-side
 * comparison. Each mapper pairs CompareCharacteristics constants with optional display text and
 * keeps only the pairs whose text is present. Every kept pair becomes a Characteristic named
 * through localizationCharacteristics. Both mappers use the same enum, so a characteristic such as
 * Fold or ColorWays gets the same id whichever model it comes from.
 */
package ru.jalrolio.ecosystem.library.mappers

import dev.icerock.moko.network.generated.models.Section
import dev.icerock.moko.network.generated.models.Solution
import dev.icerock.moko.resources.desc.desc
import ru.jalrolio.ecosystem.library.entities.common.Characteristic
import ru.jalrolio.ecosystem.library.entities.compare.CompareCharacteristics
import ru.jalrolio.ecosystem.library.entities.compare.CompareElement
import ru.jalrolio.ecosystem.library.extensions.toMMString
import ru.jalrolio.ecosystem.library.repositories.localizationCharacteristics

/**
 * Characteristics appear in this fixed order, and any whose value is null is left out, so a
 * solution lists only what it has. The Section row shows the solution's profile name.
 */
fun Solution.toCompareElement(): CompareElement =
    CompareElement(
        id = id,
        title = name,
        imageUrl = iconUrl?.value,
        characteristics = listOf(
            CompareCharacteristics.Section to section?.name?.desc(),
            CompareCharacteristics.Fold to fold?.value?.desc(),
            CompareCharacteristics.GlassUnit to glassUnit?.value?.desc(),
            CompareCharacteristics.Fittings to fittings?.value?.desc(),
            CompareCharacteristics.ColorWays to color?.value?.desc()
        )
            .mapNotNull { (characteristic, value) ->
                value?.let {
                    // The id is the enum ordinal, so reordering CompareCharacteristics changes
                    // every id. For example, a Solution with only section and color set yields two
                    // Characteristics, Section then ColorWays, with ids Section.ordinal and
                    // ColorWays.ordinal. The other three rows are dropped by mapNotNull.
                    Characteristic(
                        id = characteristic.ordinal,
                        name = localizationCharacteristics(characteristic),
                        value = it
                    )
                }
            }
    )

/**
 * Widths, rebate height and glass height are formatted with toMMString; the other values are shown
 * as given. Null values are dropped, as for Solution.
 */
fun Section.toCompareElement(): CompareElement =
    CompareElement(
        id = id,
        title = name,
        imageUrl = imageUrl.url?.value,
        characteristics = listOf(
            CompareCharacteristics.EnergyEfficiency to energyEfficiencyClass?.value?.desc(),
            CompareCharacteristics.MountingWidth to mountingWidth?.value?.toMMString(),
            CompareCharacteristics.CombinationWidth to combinationWidth?.value?.toMMString(),
            CompareCharacteristics.SealingCircuitCount to sealingCircuitCount?.value?.toMMString(),
            CompareCharacteristics.CellCount to cellCount?.value?.desc(),
            CompareCharacteristics.Fold to fold?.value?.desc(),
            CompareCharacteristics.DoubleGlazedWindowHeight to doubleGlazedWindowHeight?.value?.toMMString(),
            CompareCharacteristics.HeatTransferResistance to heatTransferResistance?.value?.desc(),
            CompareCharacteristics.GasketMaterial to gasketMaterial?.value?.desc(),
            CompareCharacteristics.DoubleGlazedWindowType to doubleGlazedWindowType?.value?.desc(),
            CompareCharacteristics.ColorWays to colorWays?.value?.desc(),
            CompareCharacteristics.GasketColor to gasketColor?.value?.desc()
        )
            .mapNotNull { (characteristic, value) ->
                value?.let {
                    // A Section with every field null still produces an element, but its
                    // characteristics list is empty. Here only imageUrl.url is null-checked, not
                    // imageUrl itself. Values that go through toMMString and those that go through
                    // desc() both end up as the Characteristic value, so they share one type.
                    Characteristic(
                        id = characteristic.ordinal,
                        name = localizationCharacteristics(characteristic),
                        value = it
                    )
                }
            }
    )
