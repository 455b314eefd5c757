/*
 * Builds the solutions feature factory by adapting the app's domain repositories to the feature's
 * own interfaces. The anonymous repository object forwards catalogue, comparison and detail calls
 * to the solutions domain repository. It sends user checks to the auth repository and menu lookups
 * to the menu repository. A separate strings object supplies localized titles and button labels.
 * Both objects are passed, with the exception handler, to the factory constructor.
 */
package ru.jalrolio.ecosystem.library.factories

import dev.icerock.moko.resources.desc.desc
import dev.icerock.moko.resources.desc.plus
import dev.icerock.moko.resources.format
import ru.jalrolio.ecosystem.feature.solutions.di.SolutionsFactory
import ru.jalrolio.ecosystem.feature.solutions.model.SolutionsRepository
import ru.jalrolio.ecosystem.library.MR
import ru.jalrolio.ecosystem.library.entities.Screen
import ru.jalrolio.ecosystem.library.entities.compare.CompareElement
import ru.jalrolio.ecosystem.library.entities.solutions.Solution
import ru.jalrolio.ecosystem.library.repositories.AuthDomainRepository
import ru.jalrolio.ecosystem.library.repositories.MenuDomainRepository
import ru.jalrolio.ecosystem.library.repositories.SolutionsDomainRepository
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

fun createSolutionsFactory(
    solutionsRepository: SolutionsDomainRepository,
    menuRepository: MenuDomainRepository,
    authRepository: AuthDomainRepository,
    exceptionHandler: ExceptionHandler
): SolutionsFactory {
    // Text is returned as moko resource descriptors, which the UI resolves for the current locale.
    val strings = object : SolutionsFactory.Strings {
        // Concatenates the title resource, a space plus the name, and the section in parentheses.
        // For name Foo and section Bar this yields the title followed by " Foo (Bar)"; a null
        // section adds nothing.
        override fun interactiveSolutionTitle(name: String, sectionName: String?) =
            MR.strings.interactive_title.desc() +
                (name?.run { " $name" }.orEmpty()).desc() +
                (sectionName?.run { " ($sectionName)" }.orEmpty()).desc()

        override fun compareButton(count: Int) =
            MR.strings.choose_header_button.format(count)
    }
    val repository = object : SolutionsRepository {
        override suspend fun getSolutionCategories() =
            solutionsRepository.getSolutionCategories()

        // Refreshes the category's solutions first and then reads the shared solutions value, so
        // the returned list reflects that refresh. Reversing the two steps would return the
        // previous contents.
        override suspend fun getSolutionsForCategory(categoryId: Int): List<Solution> {
            solutionsRepository.updateSolutions(categoryId)
            return solutionsRepository.solutions.value
        }

        override suspend fun getSolutionDetails(id: Int) =
            solutionsRepository.getSolutionDetails(id)

        override fun addSolutionToCompare(solutionId: Int) =
            solutionsRepository.addSolutionToCompare(solutionId)

        override fun removeSolutionFromComparison(solutionId: Int) =
            solutionsRepository.removeSolutionFromCompare(solutionId)

        override fun clearSelectionIds() =
            solutionsRepository.clearSelectionIds()

        override val solutions = solutionsRepository.solutions

        override val selectedSolutionIds = solutionsRepository.selectedSolutionIds

        // Evaluated on every access, so a change in the auth state is seen without rebuilding the
        // factory.
        override val isB2BUser: Boolean get() = authRepository.isB2BUser()

        override fun isPartnerAuthorizedFlow() = authRepository.isPartnerAuthorizedFlow

        override fun changeSolutionCompareState(solutionId: Int) {
            solutionsRepository.changeCompareState(solutionId)
        }

        override fun selectAllSolutions() = solutionsRepository.selectAllSolution()

        override suspend fun getSolutionsForCompare(): List<CompareElement> =
            solutionsRepository.getSolutionsForCompare()

        override fun getMenuForSolutionCategories() = menuRepository.getMenu(Screen.SolutionCategories)

        override fun getMenuForSolutions(categoryId: Int) =
            menuRepository.getMenu(Screen.Solutions, listOf(categoryId))

        override fun getMenuForSolutionDetails(categoryId: Int, solutionId: Int) =
            menuRepository.getMenu(Screen.Solution, listOf(categoryId, solutionId))
    }
    return SolutionsFactory(exceptionHandler, repository, strings)
}
