/*
 * Loads sections from SectionsApi into a StateFlow and keeps a set of section ids chosen for
 * comparison. updateSections pages through the list and publishes the full result.
 * selectAllSections reads that published list, so it covers only sections loaded by an earlier
 * updateSections call. Toggle, remove, clear and select-all calls change the compare selection,
 * and getSectionsForCompare sends the current id set to the API and maps the reply. Detail lookups
 * fetch one section and throw when the response has no data.
 */
package ru.jalrolio.ecosystem.library.repositories

import dev.icerock.moko.network.generated.apis.SectionsApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.jalrolio.ecosystem.library.entities.compare.CompareElement
import ru.jalrolio.ecosystem.library.entities.sections.InteractiveSection
import ru.jalrolio.ecosystem.library.entities.sections.Section
import ru.jalrolio.ecosystem.library.entities.sections.SectionDetails
import ru.jalrolio.ecosystem.library.mappers.toCompareElement
import ru.jalrolio.ecosystem.library.mappers.toEntity
import ru.jalrolio.ecosystem.library.mappers.toInteractiveSection

class SectionsDomainRepository(
    private val sectionsApi: SectionsApi,
) {
    private val _sections = MutableStateFlow<List<Section>>(emptyList())
    val sections: StateFlow<List<Section>> = _sections.asStateFlow()

    /**
     * Held as a set, so adding an id that is already selected changes nothing.
     */
    private val _selectedSectionIds = MutableStateFlow<Set<Int>>(setOf())
    val selectedSectionIds: StateFlow<Set<Int>> = _selectedSectionIds.asStateFlow()

    suspend fun updateSections() {
        val list = mutableListOf<Section>()

        // Pages are requested until a page comes back shorter than the limit
        do {
            // The offset is the number of items gathered so far. After two full pages of 20 it is
            // 40.
            val response = sectionsApi.getSectionList(limit = REQUEST_LIMIT, offset = list.size)
            // Null data counts as an empty page, which also ends the loop.
            val sections = response.item1.data?.map { it.toEntity() }.orEmpty()
            list.addAll(sections)
        } while (sections.size >= REQUEST_LIMIT)

        // Published once, after every page has arrived, so collectors never see a partial list.
        _sections.update { list }
    }

    suspend fun getSectionDetails(sectionId: Int): SectionDetails {
        // error throws IllegalStateException when the response holds no data.
        return sectionsApi.getSection(id = sectionId).item1.data?.toEntity()
            ?: error("Section not found")
    }

    suspend fun getInteractiveSection(sectionId: Int): InteractiveSection {
        return sectionsApi.getSection(id = sectionId).item1.data?.toInteractiveSection()
            ?: error("Interactive section not found")
    }

    suspend fun getSectionsForCompare(): List<CompareElement> {
        val sectionsResponse = sectionsApi.getSectionListForCompare(
            idList = selectedSectionIds.value.toList()
        )
        // The ids are read from the selection as it stands at call time.
        return sectionsResponse.item1.data.orEmpty().map { it.toCompareElement() }
    }

    fun removeSectionFromCompare(sectionId: Int) {
        _selectedSectionIds.update { it - sectionId }
    }

    fun changeSectionCompareState(sectionId: Int) {
        if (selectedSectionIds.value.contains(sectionId)) {
            removeSectionFromCompare(sectionId)
        } else {
            addSectionToCompare(sectionId)
        }
    }

    fun clearSelectionIds() {
        _selectedSectionIds.update { emptySet() }
    }

    fun selectAllSections() {
        val allSections = _sections.value
        // Toggles: deselects everything when all sections are already selected
        _selectedSectionIds.value = if (allSections.size == selectedSectionIds.value.size) {
            emptySet()
        } else {
            allSections.map(Section::id).toHashSet()
        }
    }

    private fun addSectionToCompare(sectionId: Int) {
        _selectedSectionIds.update { it + sectionId }
    }

    companion object {
        private const val REQUEST_LIMIT = 20
    }
}
