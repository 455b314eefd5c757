/*
 * Bundles a screen title with the color and lamination choices offered on it, as one immutable
 * value.
 */
package ru.jalrolio.ecosystem.library.entities.solutions

import dev.icerock.moko.resources.desc.StringDesc
import ru.jalrolio.ecosystem.library.entities.common.ColorVariant
import ru.jalrolio.ecosystem.library.entities.common.Lamination

data class InteractiveState(
    val screenTitle: StringDesc,
    val colorVariants: List<ColorVariant>,
    val fittingsVariants: List<Lamination>,
)
