/*
 * Converts a library Solution into the list's SolutionItem, turning name into title and a null
 * short description into "".
 */
@file:JvmName("SolutionItemKt")

package ru.jalrolio.ecosystem.app.feature.solutions.list

import ru.jalrolio.ecosystem.library.entities.solutions.Solution

fun Solution.toDomain() =
    SolutionItem(
        id = id,
        title = name,
        description = shortDescription.orEmpty(),
        iconUrl = iconUrl,
        backgroundUrl = backgroundUrl
    )
