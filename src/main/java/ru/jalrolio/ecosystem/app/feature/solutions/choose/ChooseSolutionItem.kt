/*
 * Pairs one solution list item with its current selection state.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.choose

import ru.jalrolio.ecosystem.app.feature.solutions.list.SolutionItem

data class ChooseSolutionItem(
    val solution: SolutionItem,
    val isSelected: Boolean,
)
