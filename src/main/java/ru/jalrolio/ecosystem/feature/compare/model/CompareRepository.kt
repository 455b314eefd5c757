/*
 * Suspending source that lists section and solution elements for comparison and removes a section
 * or solution by integer id.
 */
package ru.jalrolio.ecosystem.feature.compare.model

import ru.jalrolio.ecosystem.library.entities.compare.CompareElement

interface CompareRepository {

    suspend fun getSectionElements(): List<CompareElement>

    suspend fun getSolutionElements(): List<CompareElement>

    suspend fun removeSectionFromCompare(sectionId: Int)

    suspend fun removeSolutionFromCompare(solutionId: Int)

}
