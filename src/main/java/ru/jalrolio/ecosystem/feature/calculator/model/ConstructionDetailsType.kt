/*
 * Distinguishes how construction details are reached: two parameterless cases are singletons and
 * five carry integer ids, so a when over it can be exhaustive without else.
 */
package ru.jalrolio.ecosystem.feature.calculator.model

sealed class ConstructionDetailsType {
    object Adding : ConstructionDetailsType()
    object Create : ConstructionDetailsType()

    /**
     * These are plain classes, not data classes, so two instances with equal ids are not equal.
     */
    class FromSolution(
        val categoryId: Int,
        val solutionId: Int
    ) : ConstructionDetailsType()

    class FromSolutionSection(
        val categoryId: Int,
        val solutionId: Int,
        val sectionId: Int
    ) : ConstructionDetailsType()

    class Draft(
        val id: Int
    ) : ConstructionDetailsType()

    class Saved(
        val id: Int
    ) : ConstructionDetailsType()

    class FromSection(
        val sectionId: Int
    ) : ConstructionDetailsType()
}
