/*
 * Maps comparison characteristics and additional-information sections to localized string
 * resources, returning a StringDesc for each. Both functions are `when` expressions with no else
 * branch, so the compiler requires every case of the argument type to be listed. Adding a value to
 * either type therefore means adding a line here before the code compiles. Neither function holds
 * state or depends on call order.
 */
package ru.jalrolio.ecosystem.library.repositories

import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import ru.jalrolio.ecosystem.library.MR
import ru.jalrolio.ecosystem.library.entities.compare.CompareCharacteristics
import ru.jalrolio.ecosystem.library.entities.sections.AdditionalInformation

/**
 * Returns a resource descriptor, not finished text. moko-resources resolves the string for the
 * active locale only when the StringDesc is turned into text on the platform side.
 */
fun localizationCharacteristics(char: CompareCharacteristics): StringDesc = when(char) {
    CompareCharacteristics.Section -> MR.strings.compare_sectionChar_section.desc()
    CompareCharacteristics.DoubleGlazedWindowType -> MR.strings.compare_sectionChar_glassType.desc()
    // The resource key, not the case name, decides which label is shown, and the two do not always
    // share a word.
    CompareCharacteristics.SealingCircuitCount -> MR.strings.compare_sectionChar_rebateHeight.desc()
    CompareCharacteristics.GasketColor -> MR.strings.compare_sectionChar_sealColors.desc()
    CompareCharacteristics.CellCount -> MR.strings.compare_sectionChar_numberSealing.desc()
    CompareCharacteristics.GasketMaterial -> MR.strings.compare_sectionChar_sealMaterial.desc()
    CompareCharacteristics.CombinationWidth -> MR.strings.compare_sectionChar_combinationWidth.desc()
    // This case and the last three (Fittings, GlassUnit, Fold) use keys from the solutionChar
    // group, while the others use sectionChar.
    CompareCharacteristics.ColorWays -> MR.strings.compare_solutionChar_execution.desc()
    CompareCharacteristics.HeatTransferResistance -> MR.strings.compare_sectionChar_heatResistance.desc()
    CompareCharacteristics.DoubleGlazedWindowHeight -> MR.strings.compare_sectionChar_glassThickness.desc()
    CompareCharacteristics.MountingWidth -> MR.strings.compare_sectionChar_mountingWidth.desc()
    CompareCharacteristics.EnergyEfficiency -> MR.strings.compare_sectionChar_energyEfficiency.desc()
    CompareCharacteristics.Fittings -> MR.strings.compare_solutionChar_fittings.desc()
    CompareCharacteristics.GlassUnit -> MR.strings.compare_solutionChar_glass.desc()
    CompareCharacteristics.Fold -> MR.strings.compare_solutionChar_numberOfCameras.desc()
}

/**
 * Each section here maps to the resource key of the same name under the additionalInformation
 * prefix.
 */
fun localizationAdditionalInformation(info: AdditionalInformation): StringDesc = when(info) {
    AdditionalInformation.ProfileSystem -> MR.strings.additionalInformation_profileSystem.desc()
    AdditionalInformation.Functionality -> MR.strings.additionalInformation_functionality.desc()
    AdditionalInformation.Scope -> MR.strings.additionalInformation_scope.desc()
    AdditionalInformation.Accessories -> MR.strings.additionalInformation_accessories.desc()
    AdditionalInformation.HeatTransferResistanceDescription -> MR.strings.additionalInformation_heatTransferResistanceDescription.desc()
    AdditionalInformation.Seals -> MR.strings.additionalInformation_seals.desc()
    AdditionalInformation.GlassUnit -> MR.strings.additionalInformation_glassUnit.desc()
    AdditionalInformation.Fittings -> MR.strings.additionalInformation_fittings.desc()
    AdditionalInformation.Sprats -> MR.strings.additionalInformation_sprats.desc()
}
