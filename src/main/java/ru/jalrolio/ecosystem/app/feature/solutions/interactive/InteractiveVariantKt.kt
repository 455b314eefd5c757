/*
 * Maps color variants and laminations onto the shared InteractiveVariant model, so both kinds of
 * option render alike. Each mapper copies id, name and image URL unchanged. The selection flag is
 * passed in by the caller.
 */
@file:JvmName("InteractiveVariantKt")

package ru.jalrolio.ecosystem.app.feature.solutions.interactive

import ru.jalrolio.ecosystem.library.entities.common.ColorVariant
import ru.jalrolio.ecosystem.library.entities.common.Lamination

fun ColorVariant.toDomain(isSelected: Boolean) =
    InteractiveVariant(
        id = id,
        title = name,
        coverUrl = imageUrl,
        isSelected = isSelected
    )

fun Lamination.toDomain(isSelected: Boolean) =
    InteractiveVariant(
        id = id,
        title = name,
        coverUrl = imageUrl,
        isSelected = isSelected
    )
