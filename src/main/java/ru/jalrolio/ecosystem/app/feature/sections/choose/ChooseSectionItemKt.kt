@file:JvmName("ChooseSectionItemKt")

package ru.jalrolio.ecosystem.app.feature.sections.choose

import ru.jalrolio.ecosystem.app.feature.sections.list.toDomain
import ru.jalrolio.ecosystem.library.entities.sections.ChooseSection

fun ChooseSection.toDomain() = ChooseSectionItem(
    section = section.toDomain(),
    isSelected = isSelected
)
