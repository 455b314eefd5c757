/*
 * Turns the compared elements into rows for the section comparison table. A fixed list of twelve
 * characteristic–label pairs maps, in the listed order, to one row each. Every row holds one value
 * per element, in element order.
 */
package ru.jalrolio.ecosystem.feature.compare.presentation

import dev.icerock.moko.resources.desc.desc

import ru.jalrolio.ecosystem.library.entities.compare.CharacteristicRow
import ru.jalrolio.ecosystem.library.entities.compare.CompareCharacteristics
import ru.jalrolio.ecosystem.library.entities.compare.CompareElement

fun createSectionCharacteristicRows(
    elements: List<CompareElement>,
    strings: CompareStrings
): List<CharacteristicRow> {
    // Row order follows this list, and each row id is the characteristic's enum ordinal.
    return listOf(
        CompareCharacteristics.EnergyEfficiency to strings.labelEnergyEffect,
        CompareCharacteristics.Fold to strings.labelFold,
        CompareCharacteristics.MountingWidth to strings.labelMountingWidth,
        CompareCharacteristics.DoubleGlazedWindowHeight to strings.labelDoubleGlazedWindowHeight,
        CompareCharacteristics.DoubleGlazedWindowType to strings.labelDoubleGlazedWindowType,
        CompareCharacteristics.HeatTransferResistance to strings.labelHeatResistance,
        CompareCharacteristics.ColorWays to strings.labelColorWays,
        CompareCharacteristics.GasketColor to strings.labelGasketColor,
        CompareCharacteristics.CombinationWidth to strings.labelCombinationWidth,
        CompareCharacteristics.SealingCircuitCount to strings.labelSealingCircuitCount,
        CompareCharacteristics.GasketMaterial to strings.labelGasketMaterial,
        CompareCharacteristics.CellCount to strings.cellCount
    ).map { (characteristics, label) ->
        CharacteristicRow(
            id = characteristics.ordinal,
            characteristicName = label,
            characteristicValues = elements.map {
                // Each element's characteristic ids are matched against the enum ordinal, and the
                // first match wins. Where there is no match the cell reads "-", so two elements
                // always give two cells per row, even if one of them lacks Fold.
                it.characteristics.firstOrNull { it.id == characteristics.ordinal }?.value
                    ?: "-".desc()
            },
            isEnergyEfficiency = characteristics == CompareCharacteristics.EnergyEfficiency
        )
    }
}
