/*
 * Fetches solution categories and solutions page by page from the two generated APIs and publishes
 * each complete list in a state flow, replacing the previous one. A set of solution ids chosen for
 * comparison lives only in this object. The toggle, add, remove, select-all and clear methods
 * change that set, and getSolutionsForCompare sends its current contents to the server.
 * selectAllSolution picks from the solutions already loaded, so updateSolutions should run first.
 */
package ru.jalrolio.ecosystem.library.repositories

import dev.icerock.moko.network.generated.apis.SolutionCategoriesApi
import dev.icerock.moko.network.generated.apis.SolutionsApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.jalrolio.ecosystem.library.entities.compare.CompareElement
import ru.jalrolio.ecosystem.library.entities.solutions.Solution
import ru.jalrolio.ecosystem.library.entities.solutions.SolutionCategory
import ru.jalrolio.ecosystem.library.entities.solutions.SolutionDetails
import ru.jalrolio.ecosystem.library.mappers.toCompareElement
import ru.jalrolio.ecosystem.library.mappers.toEntity

class SolutionsDomainRepository(
    private val solutionCategoriesApi: SolutionCategoriesApi,
    private val solutionsApi: SolutionsApi
) {
    private val _solutionCategories = MutableStateFlow<List<SolutionCategory>>(emptyList())
    val solutionCategories: StateFlow<List<SolutionCategory>> = _solutionCategories.asStateFlow()

    private val _solutions = MutableStateFlow<List<Solution>>(emptyList())
    val solutions: StateFlow<List<Solution>> = _solutions.asStateFlow()

    /**
     * Because this is a set, adding an id twice keeps one copy, and removing an absent id changes
     * nothing.
     */
    private val _selectedSolutionIds = MutableStateFlow<Set<Int>>(emptySet())
    val selectedSolutionIds: StateFlow<Set<Int>> = _selectedSolutionIds.asStateFlow()

    suspend fun getSolutionCategories(): List<SolutionCategory> {
        val localCategories = mutableListOf<SolutionCategory>()
        // Request pages until one comes back shorter than the limit
        while (true) {
            // The offset is the number of items gathered so far, and null data counts as an empty
            // page, which ends the loop. For example, pages of 20 and 5 take two requests, at
            // offsets 0 and 20, and give 25 categories.
            val page = solutionCategoriesApi.getSolutionCategoryList(
                REQUEST_LIMIT,
                localCategories.size
            ).item1.data?.map {
                it.toEntity()
            } ?: emptyList()
            localCategories.addAll(page)
            if (page.size < REQUEST_LIMIT) break
        }
        _solutionCategories.value = localCategories
        return localCategories
    }

    suspend fun updateSolutions(categoryId: Int) {
        val localSolutions = mutableListOf<Solution>()
        // Request pages until one comes back shorter than the limit
        while (true) {
            val page = solutionsApi.getSolutionList(
                REQUEST_LIMIT,
                localSolutions.size,
                categoryId
            ).item1.data?.map {
                it.toEntity()
            } ?: emptyList()
            localSolutions.addAll(page)
            if (page.size < REQUEST_LIMIT) break
        }
        // Replaces the whole list but leaves the comparison selection untouched, so the selection
        // may still hold ids from an earlier category.
        _solutions.update { localSolutions }
    }

    /**
     * Throws IllegalStateException when the response carries no data.
     */
    suspend fun getSolutionDetails(id: Int): SolutionDetails =
        solutionsApi.getSolution(id).item1.data?.toEntity()
            ?: error("Solution not found")

    /**
     * Sends the selection as it stands at call time, and a response without data gives an empty
     * list.
     */
    suspend fun getSolutionsForCompare(): List<CompareElement> = solutionsApi.getSolutionListForCompare(
        selectedSolutionIds.value.toList()
    ).item1.data?.map {
        it.toCompareElement()
    }.orEmpty()

    fun changeCompareState(solutionId: Int) {
        if (solutionId in selectedSolutionIds.value) removeSolutionFromCompare(solutionId) else addSolutionToCompare(solutionId)
    }

    fun addSolutionToCompare(solutionId: Int) {
        _selectedSolutionIds.update { old -> old + solutionId }
    }

    fun removeSolutionFromCompare(solutionId: Int) {
        _selectedSolutionIds.update { old -> old - solutionId }
    }

    fun selectAllSolution() {
        val currentSolutions = _solutions.value
        // Works as a toggle that compares counts only. With 3 loaded solutions and 3 ids selected,
        // the selection is cleared. Otherwise it becomes the ids of all 3 loaded solutions.
        _selectedSolutionIds.value =
            if (currentSolutions.size == selectedSolutionIds.value.size)
                emptySet()
            else
                currentSolutions.mapTo(HashSet()) { it.id }
    }

    fun clearSelectionIds() {
        _selectedSolutionIds.update { emptySet() }
    }

    companion object {
        private const val REQUEST_LIMIT = 20
    }
}
