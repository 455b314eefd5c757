/*
 * Builds the five solution comparison rows (section, fold, glass unit, fittings, color ways), in
 * the listed order, using the same per-element lookup as the section rows.
 */
package ru.jalrolio.ecosystem.feature.compare.presentation

import dev.icerock.moko.resources.desc.desc

import ru.jalrolio.ecosystem.library.entities.compare.CharacteristicRow
import ru.jalrolio.ecosystem.library.entities.compare.CompareCharacteristics
import ru.jalrolio.ecosystem.library.entities.compare.CompareElement

fun createSolutionCharacteristicRows(
    elements: List<CompareElement>,
    strings: CompareStrings
): List<CharacteristicRow> {
    return listOf(
        CompareCharacteristics.Section to strings.labelSection,
        CompareCharacteristics.Fold to strings.labelFold,
        CompareCharacteristics.GlassUnit to strings.labelGlassUnit,
        CompareCharacteristics.Fittings to strings.labelFittings,
        CompareCharacteristics.ColorWays to strings.labelColorWays
    ).map { (characteristics, label) ->
        CharacteristicRow(
            id = characteristics.ordinal,
            characteristicName = label,
            characteristicValues = elements.map {
                // A cell falls back to "-" when an element has no characteristic whose id equals
                // the ordinal, and no row here is flagged as energy efficiency.
                it.characteristics.firstOrNull { it.id == characteristics.ordinal }?.value
                    ?: "-".desc()
            },
            isEnergyEfficiency = false
        )
    }
}
