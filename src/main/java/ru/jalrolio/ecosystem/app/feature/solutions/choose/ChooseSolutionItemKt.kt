/*
 * Converts a library choose-solution entity into the app's selectable item.
 */
@file:JvmName("ChooseSolutionItemKt")

package ru.jalrolio.ecosystem.app.feature.solutions.choose

import ru.jalrolio.ecosystem.app.feature.solutions.list.toDomain
import ru.jalrolio.ecosystem.library.entities.solutions.ChooseSolution

fun ChooseSolution.toDomain(): ChooseSolutionItem =
    ChooseSolutionItem(
        solution = solution.toDomain(),
        isSelected = isSelected,
    )
