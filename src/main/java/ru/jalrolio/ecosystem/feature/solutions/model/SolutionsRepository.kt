/*
 * Declares the data contract for the solutions feature's screens. Suspend calls fetch categories,
 * solutions, details and comparison elements. StateFlow properties expose the solution list and
 * the selected ids, alongside non-suspending methods for compare and selection and synchronous
 * menu lookups.
 */
package ru.jalrolio.ecosystem.feature.solutions.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.compare.CompareElement
import ru.jalrolio.ecosystem.library.entities.solutions.Solution
import ru.jalrolio.ecosystem.library.entities.solutions.SolutionCategory
import ru.jalrolio.ecosystem.library.entities.solutions.SolutionDetails

/**
 * Интерфейс репозитория для работы с данными о решениях.
 *
 * Определяет методы доступа и управления решениями, категориями и их сравнением.
 * Поддерживает состояние выбранных решений и меню для разных экранов.
 */
interface SolutionsRepository {
    val solutions: StateFlow<List<Solution>>
    /**
     * Ids are held in a Set, so the same solution id cannot appear twice in the selection.
     */
    val selectedSolutionIds: StateFlow<Set<Int>>
    val isB2BUser: Boolean
    suspend fun getSolutionCategories(): List<SolutionCategory>
    suspend fun getSolutionsForCategory(categoryId: Int): List<Solution>
    suspend fun getSolutionDetails(id: Int): SolutionDetails
    suspend fun getSolutionsForCompare(): List<CompareElement>
    fun removeSolutionFromComparison(solutionId: Int)
    fun addSolutionToCompare(solutionId: Int)
    fun changeSolutionCompareState(solutionId: Int)
    fun selectAllSolutions()
    fun clearSelectionIds()
    fun getMenuForSolutionCategories(): Menu
    /**
     * Unlike the categories menu, the per-category and details menus are nullable, so callers must
     * handle a missing menu.
     */
    fun getMenuForSolutions(categoryId: Int): Menu?
    fun getMenuForSolutionDetails(categoryId: Int, solutionId: Int): Menu?
    fun isPartnerAuthorizedFlow(): Flow<Boolean>
}
