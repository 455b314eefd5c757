/*
 * Holds one screen snapshot: a title ready to show plus the color and fittings variant lists to
 * choose from.
 */
package ru.jalrolio.ecosystem.feature.solutions.presentation.interactive

import dev.icerock.moko.resources.desc.StringDesc
import ru.jalrolio.ecosystem.library.entities.common.ColorVariant
import ru.jalrolio.ecosystem.library.entities.common.Lamination

data class InteractiveState(
    val screenTitle: StringDesc,
    val colorVariants: List<ColorVariant>,
    val fittingsVariants: List<Lamination>
)
