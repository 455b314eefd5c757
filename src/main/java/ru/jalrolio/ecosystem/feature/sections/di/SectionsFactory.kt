/*
 * Builds the sections feature's view models and hands each one the same exception handler and
 * repository, so every screen created by one factory shares a single repository instance. Only
 * some constructors also take the strings, a SectionType or a bare section id, and the factory
 * just forwards these unchanged.
 */
package ru.jalrolio.ecosystem.feature.sections.di

import ru.jalrolio.ecosystem.feature.sections.model.SectionType
import ru.jalrolio.ecosystem.feature.sections.model.SectionsRepository
import ru.jalrolio.ecosystem.feature.sections.presentation.ChooseSectionsViewModel
import ru.jalrolio.ecosystem.feature.sections.presentation.InteractiveSectionViewModel
import ru.jalrolio.ecosystem.feature.sections.presentation.SectionExamplesViewModel
import ru.jalrolio.ecosystem.feature.sections.presentation.SectionViewModel
import ru.jalrolio.ecosystem.feature.sections.presentation.SectionsViewModel
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

internal class SectionsFactory(
    private val exceptionHandler: ExceptionHandler,
    private val repository: SectionsRepository,
    private val strings: Strings,
) {
    /**
     * Only this view model and the examples one are built without the strings.
     */
    fun createSectionsViewModel() = SectionsViewModel(exceptionHandler, repository)

    fun createSectionViewModel(screenType: SectionType) =
        SectionViewModel(exceptionHandler, repository, strings, screenType)

    fun createSectionExamplesViewModel(screenType: SectionType) =
        SectionExamplesViewModel(exceptionHandler, repository, screenType)

    fun createInteractiveSectionViewModel(sectionId: Int) =
        InteractiveSectionViewModel(exceptionHandler, repository, strings, sectionId)

    fun createChooseSectionsViewModel() =
        ChooseSectionsViewModel(exceptionHandler, repository, strings)

    /**
     * Merges the string contracts of the choose and interactive view models, so one implementation
     * passed in as strings satisfies both constructors.
     */
    interface Strings : ChooseSectionsViewModel.Strings, InteractiveSectionViewModel.Strings
}
