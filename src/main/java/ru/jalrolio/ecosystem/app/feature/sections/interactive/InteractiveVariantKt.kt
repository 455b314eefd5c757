/*
 * Maps a library ColorSolution to InteractiveVariant, turning name into title and
 * colorSolutionImageUrl into coverUrl.
 */
@file:JvmName("InteractiveVariantKt")

package ru.jalrolio.ecosystem.app.feature.sections.interactive

import ru.jalrolio.ecosystem.library.entities.sections.ColorSolution

fun ColorSolution.toDomain(): InteractiveVariant =
    InteractiveVariant(
        id = id,
        title = name,
        coverUrl = colorSolutionImageUrl,
        modelUrl = modelUrl
    )
