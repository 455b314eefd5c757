/*
 * Names a section either alone or together with the solution and category it came through.
 */
package ru.jalrolio.ecosystem.feature.sections.model

sealed class SectionType {
    class Default(
        val sectionId: Int,
    ) : SectionType()

    class FromSolution(
        val solutionCategoryId: Int,
        val solutionId: Int,
        val sectionId: Int,
    ) : SectionType()
}
