/*
 * Copies a library Section into the list's SectionItem field by field, with no renaming or
 * defaults.
 */
@file:JvmName("SectionItemKt")

package ru.jalrolio.ecosystem.app.feature.sections.list

import ru.jalrolio.ecosystem.library.entities.sections.Section

fun Section.toDomain(): SectionItem = SectionItem(
    id = id,
    previewUrl = previewUrl,
    name = name,
    energyEfficiency = energyEfficiency,
    fold = fold,
    description = description
)
