/*
 * Builds a SectionsFactory by adapting the library's section, menu and auth domain repositories to
 * the feature's SectionsRepository interface and supplying its formatted strings. Most members
 * pass calls straight to the domain repositories. getSections refreshes first and then reads the
 * cached sections state. Both section-menu getters make sure the requested section is cached
 * before asking the menu repository for a screen-specific menu, and the ids they pass depend on
 * whether the section was opened directly or from a solution.
 */
package ru.jalrolio.ecosystem.library.factories

import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.format
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ru.jalrolio.ecosystem.feature.sections.di.SectionsFactory
import ru.jalrolio.ecosystem.feature.sections.model.SectionType
import ru.jalrolio.ecosystem.feature.sections.model.SectionsRepository
import ru.jalrolio.ecosystem.library.MR
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.Screen
import ru.jalrolio.ecosystem.library.entities.compare.CompareElement
import ru.jalrolio.ecosystem.library.entities.sections.InteractiveSection
import ru.jalrolio.ecosystem.library.entities.sections.Section
import ru.jalrolio.ecosystem.library.entities.sections.SectionDetails
import ru.jalrolio.ecosystem.library.repositories.AuthDomainRepository
import ru.jalrolio.ecosystem.library.repositories.MenuDomainRepository
import ru.jalrolio.ecosystem.library.repositories.SectionsDomainRepository
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

internal fun createSectionsFactory(
    sectionsRepository: SectionsDomainRepository,
    menuRepository: MenuDomainRepository,
    authRepository: AuthDomainRepository,
    exceptionHandler: ExceptionHandler
) = SectionsFactory(
    exceptionHandler = exceptionHandler,
    repository = object: SectionsRepository {
        // updateSections is awaited before the StateFlow value is read, so the list returned is
        // whatever that call left in sections.
        override suspend fun getSections(): List<Section> {
            sectionsRepository.updateSections()
            return sectionsRepository.sections.value
        }

        override suspend fun getSectionDetails(sectionId: Int): SectionDetails =
            sectionsRepository.getSectionDetails(sectionId)

        override suspend fun getInteractiveSection(sectionId: Int): InteractiveSection =
            sectionsRepository.getInteractiveSection(sectionId)

        override suspend fun getSectionsForCompare(): List<CompareElement> =
            sectionsRepository.getSectionsForCompare()

        // The getter reads the delegate on each access, while isPartnerAuthorizedFlow below is
        // captured once, when this object is created.
        override val selectedSectionIds: StateFlow<Set<Int>>
            get() = sectionsRepository.selectedSectionIds

        override val isPartnerAuthorizedFlow: Flow<Boolean> = authRepository.isPartnerAuthorizedFlow

        override fun changeSectionCompareState(sectionId: Int) =
            sectionsRepository.changeSectionCompareState(sectionId)

        override fun selectAllSections() =
            sectionsRepository.selectAllSections()

        override fun clearSelectionIds() =
            sectionsRepository.clearSelectionIds()

        // Not cached: every read calls isB2BUser() again.
        override val isB2BUser: Boolean
            get() = authRepository.isB2BUser()

        // Reloads sections when the requested one isn't loaded yet
        private suspend fun checkSectionOrUpdate(sectionId: Int) {
            // The elvis operator runs updateSections only when find returns null. If the id is
            // still absent after the update, nothing more is done, and the menu is requested
            // anyway.
            sectionsRepository.sections.value.find { it.id == sectionId }
                ?: sectionsRepository.updateSections()
        }

        // For Default the menu receives only the section id. For FromSolution it receives
        // category, solution and section ids in that order, so category 3, solution 7 and section
        // 12 gives listOf(3, 7, 12).
        override suspend fun getMenuForSectionExamples(screenType: SectionType) =
            when (screenType) {
                is SectionType.Default -> {
                    checkSectionOrUpdate(screenType.sectionId)
                    menuRepository.getMenu(
                        Screen.SectionExamples,
                        listOf(screenType.sectionId)
                    )
                }
                is SectionType.FromSolution -> {
                    checkSectionOrUpdate(screenType.sectionId)
                    menuRepository.getMenu(
                        Screen.SectionExamplesFromSolution,
                        listOf(
                            screenType.solutionCategoryId,
                            screenType.solutionId,
                            screenType.sectionId,
                        )
                    )
                }
            }

        // Unlike the other menu getters, this one is not suspend, passes no ids and skips the
        // cache check.
        override fun getMenuForSections(): Menu =
            menuRepository.getMenu(Screen.Sections)

        // Follows the same two branches and id order as getMenuForSectionExamples but targets the
        // Section screens.
        override suspend fun getMenuForSection(screenType: SectionType) =
            when (screenType) {
                is SectionType.Default -> {
                    checkSectionOrUpdate(screenType.sectionId)
                    menuRepository.getMenu(
                        Screen.Section,
                        listOf(screenType.sectionId)
                    )
                }
                is SectionType.FromSolution -> {
                    checkSectionOrUpdate(screenType.sectionId)
                    menuRepository.getMenu(
                        Screen.SectionFromSolution,
                        listOf(
                            screenType.solutionCategoryId,
                            screenType.solutionId,
                            screenType.sectionId,
                        )
                    )
                }
            }
    },
    strings = object : SectionsFactory.Strings {
        // The selection count is substituted into choose_header_button. For example, 4 selected
        // sections formats the button text with 4.
        override fun compareButton(count: Int): StringDesc =
            MR.strings.choose_header_button.format(count)

        // The section name is substituted into the interactive title resource.
        override fun getMenuTitle(sectionName: String): StringDesc =
            MR.strings.interactive_title_sections.format(sectionName)
    },
)
