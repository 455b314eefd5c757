/*
 * Supplies the StringDesc texts for the compare screen: fixed labels for the compared properties
 * and a few messages, plus a title that is built on demand.
 */
package ru.jalrolio.ecosystem.feature.compare.presentation

import dev.icerock.moko.resources.desc.StringDesc
import ru.jalrolio.ecosystem.library.entities.compare.CompareType

interface CompareStrings {
    val labelSection: StringDesc
    val labelGasketColor: StringDesc
    val labelGasketMaterial: StringDesc
    val labelColorWays: StringDesc
    val labelMountingWidth: StringDesc
    val labelCombinationWidth: StringDesc
    val labelEnergyEffect: StringDesc
    val labelFittings: StringDesc
    val labelHeatResistance: StringDesc
    val labelFold: StringDesc
    val labelSealingCircuitCount: StringDesc
    val cellCount: StringDesc

    val labelGlassUnit: StringDesc
    val labelDoubleGlazedWindowType: StringDesc
    val labelDoubleGlazedWindowHeight: StringDesc

    val cannotLessTwoSystems: StringDesc

    /**
     * Unlike the fixed properties, the title is computed on each call from a number and the
     * compare type, so one implementation can return different text for each CompareType.
     */
    fun title(
        number: Int,
        compareType: CompareType,
    ): StringDesc
}
