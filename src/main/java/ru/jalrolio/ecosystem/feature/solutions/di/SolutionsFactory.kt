/*
 * Builds each solutions-screen view model from one shared exception handler, repository and
 * strings object. Callers pass only the category, solution or group ids that the target screen
 * needs.
 */
package ru.jalrolio.ecosystem.feature.solutions.di

import ru.jalrolio.ecosystem.feature.solutions.model.SolutionsRepository
import ru.jalrolio.ecosystem.feature.solutions.presentation.categories.SolutionCategoriesViewModel
import ru.jalrolio.ecosystem.feature.solutions.presentation.choose.ChooseSolutionsViewModel
import ru.jalrolio.ecosystem.feature.solutions.presentation.detail.SolutionDetailsViewModel
import ru.jalrolio.ecosystem.feature.solutions.presentation.interactive.InteractiveSolutionViewModel
import ru.jalrolio.ecosystem.feature.solutions.presentation.list.SolutionsViewModel
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class SolutionsFactory(
    private val exceptionHandler: ExceptionHandler,
    private val repository: SolutionsRepository,
    private val strings: Strings,
) {

    /**
     * One implementation of this combined interface is handed to every view model that takes
     * strings, including the details model.
     */
    interface Strings : InteractiveSolutionViewModel.Strings, ChooseSolutionsViewModel.Strings

    /**
     * The categories and list models take no strings, only the handler and the repository.
     */
    fun createSolutionCategoriesViewModel() =
        SolutionCategoriesViewModel(exceptionHandler, repository)

    fun createSolutionsViewModel(categoryId: Int) =
        SolutionsViewModel(exceptionHandler, repository, categoryId)

    /**
     * Details and interactive models need both ids, which are passed in the same order as
     * declared.
     */
    fun createSolutionDetailsViewModel(
        categoryId: Int,
        solutionId: Int,
    ) = SolutionDetailsViewModel(exceptionHandler, repository, strings, categoryId, solutionId)

    fun createInteractiveSolutionViewModel(categoryId: Int, solutionId: Int) =
        InteractiveSolutionViewModel(exceptionHandler, repository, strings, categoryId, solutionId)

    fun createChooseSolutionsViewModel(solutionsGroupId: Int) =
        ChooseSolutionsViewModel(exceptionHandler, repository, strings, solutionsGroupId)
}
