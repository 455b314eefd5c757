/*
 * Builds the compare feature's CompareFactory, which lists solutions and sections for side-by-side
 * comparison and removes them from it. The anonymous CompareRepository splits calls by kind:
 * solution lookups and removals go to solutionsRepository, section ones to sectionsRepository,
 * with no logic of its own. The CompareStrings object supplies a counted title per compare type
 * plus one label per characteristic, each a StringDesc bound to a resource key. The exception
 * handler is passed through unchanged.
 */
package ru.jalrolio.ecosystem.library.factories

import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import dev.icerock.moko.resources.format

import ru.jalrolio.ecosystem.feature.compare.di.CompareFactory
import ru.jalrolio.ecosystem.feature.compare.model.CompareRepository
import ru.jalrolio.ecosystem.feature.compare.presentation.CompareStrings
import ru.jalrolio.ecosystem.library.MR
import ru.jalrolio.ecosystem.library.entities.compare.CompareElement
import ru.jalrolio.ecosystem.library.entities.compare.CompareType
import ru.jalrolio.ecosystem.library.repositories.SectionsDomainRepository
import ru.jalrolio.ecosystem.library.repositories.SolutionsDomainRepository
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

fun createCompareFactory(
    sectionsRepository: SectionsDomainRepository,
    solutionsRepository: SolutionsDomainRepository,
    exceptionHandler: ExceptionHandler,
) = CompareFactory(
    repository = object : CompareRepository {
        // Both get methods return whatever list the domain repository builds; an empty list is
        // passed on as is.
        override suspend fun getSolutionElements(): List<CompareElement> {
            return solutionsRepository.getSolutionsForCompare()
        }

        override suspend fun getSectionElements(): List<CompareElement> {
            return sectionsRepository.getSectionsForCompare()
        }

        // Removal is by numeric id only; how an id that is not being compared is handled is left
        // to the domain repository.
        override suspend fun removeSectionFromCompare(sectionId: Int) {
            sectionsRepository.removeSectionFromCompare(sectionId)
        }

        override suspend fun removeSolutionFromCompare(solutionId: Int) {
            solutionsRepository.removeSolutionFromCompare(solutionId)
        }
    },
    strings = object : CompareStrings {
        // A when used as an expression without else must cover every CompareType, so adding a type
        // forces a new branch here. format(number) inserts the count into the chosen string, for
        // example number 3 with SECTIONS gives compare_title_sections filled with 3.
        override fun title(number: Int, compareType: CompareType) = when (compareType) {
            CompareType.SOLUTIONS -> MR.strings.compare_title_solutions.format(number)
            CompareType.SECTIONS -> MR.strings.compare_title_sections.format(number)
        }

        // The resource key on each line, not the property name, decides the text shown: labelFold
        // shows compare_solutionChar_numberOfCameras and cellCount shows
        // compare_sectionChar_numberSealing, so search by key when changing a label.
        override val labelEnergyEffect: StringDesc = MR.strings.compare_sectionChar_energyEfficiency.desc()

        override val labelFold: StringDesc = MR.strings.compare_solutionChar_numberOfCameras.desc()

        override val labelMountingWidth: StringDesc = MR.strings.compare_sectionChar_mountingWidth.desc()

        override val labelDoubleGlazedWindowHeight: StringDesc = MR.strings.compare_sectionChar_glassThickness.desc()

        override val labelHeatResistance: StringDesc = MR.strings.compare_sectionChar_heatResistance.desc()

        override val labelColorWays: StringDesc = MR.strings.compare_solutionChar_execution.desc()

        override val labelCombinationWidth: StringDesc = MR.strings.compare_sectionChar_combinationWidth.desc()

        override val labelGasketMaterial: StringDesc = MR.strings.compare_sectionChar_sealMaterial.desc()

        override val cellCount: StringDesc = MR.strings.compare_sectionChar_numberSealing.desc()

        override val labelGasketColor: StringDesc = MR.strings.compare_sectionChar_sealColors.desc()

        override val labelSealingCircuitCount: StringDesc = MR.strings.compare_sectionChar_rebateHeight.desc()

        override val labelDoubleGlazedWindowType: StringDesc = MR.strings.compare_sectionChar_glassType.desc()

        override val labelSection: StringDesc = MR.strings.compare_sectionChar_section.desc()

        override val labelFittings: StringDesc = MR.strings.compare_solutionChar_fittings.desc()

        override val labelGlassUnit: StringDesc = MR.strings.compare_solutionChar_glass.desc()

        // Only the message is supplied here; the check that uses it is not part of this factory.
        override val cannotLessTwoSystems: StringDesc = MR.strings.compare_error_cannotLessTwoSystems.desc()
    },
    exceptionHandler = exceptionHandler
)
