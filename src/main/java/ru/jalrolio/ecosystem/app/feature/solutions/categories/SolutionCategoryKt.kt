/*
 * Maps a library category entity into the app's category model.
 */
@file:JvmName("SolutionCategoryKt")

package ru.jalrolio.ecosystem.app.feature.solutions.categories

import ru.jalrolio.ecosystem.library.entities.solutions.SolutionCategory as SolutionCategoryEntity

/**
 * The entity's name becomes the title, a null description becomes an empty string, and imageUrl
 * passes through unchanged, so it may still be null.
 */
fun SolutionCategoryEntity.toDomain(): SolutionCategory = SolutionCategory(id, name, description.orEmpty(), imageUrl)
