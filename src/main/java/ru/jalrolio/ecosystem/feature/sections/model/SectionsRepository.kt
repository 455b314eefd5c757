/*
 * Declares the data source that the sections view models depend on: suspending loads of sections,
 * details, menus and interactive sections, plus non-suspending changes to the compare selection.
 * Selected ids are a StateFlow, so observers always see the current set, while partner
 * authorization is a plain Flow.
 */
package ru.jalrolio.ecosystem.feature.sections.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.compare.CompareElement
import ru.jalrolio.ecosystem.library.entities.sections.InteractiveSection
import ru.jalrolio.ecosystem.library.entities.sections.Section
import ru.jalrolio.ecosystem.library.entities.sections.SectionDetails

interface SectionsRepository {
    /**
     * Being a Set, the selection can never hold the same section id twice.
     */
    val selectedSectionIds: StateFlow<Set<Int>>
    val isPartnerAuthorizedFlow: Flow<Boolean>
    val isB2BUser: Boolean
    suspend fun getSections(): List<Section>
    suspend fun getSectionsForCompare(): List<CompareElement>
    suspend fun getSectionDetails(sectionId: Int): SectionDetails
    suspend fun getMenuForSection(screenType: SectionType): Menu
    suspend fun getMenuForSectionExamples(screenType: SectionType): Menu
    /**
     * Unlike the per-section menu loaders, this one is not suspending and takes no screen type.
     */
    fun getMenuForSections(): Menu
    suspend fun getInteractiveSection(sectionId: Int): InteractiveSection
    fun changeSectionCompareState(sectionId: Int)
    fun clearSelectionIds()
    fun selectAllSections()
}
