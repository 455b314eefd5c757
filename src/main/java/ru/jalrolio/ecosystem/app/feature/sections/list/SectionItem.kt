/*
 * Holds one entry of the sections list and derives a fold count from its fold text.
 */
package ru.jalrolio.ecosystem.app.feature.sections.list

import ru.jalrolio.ecosystem.library.entities.common.EnergyEfficiency

data class SectionItem(
    val id: Int,
    val previewUrl: String,
    val name: String,
    val energyEfficiency: EnergyEfficiency?,
    val fold: String?,
    val description: String?
) {

    /**
     * This takes the last slash-separated part as a number: "3/12" gives 12 and "82" gives 82. It
     * is null when fold is null or that part is not an integer.
     */
    val foldsCount = fold?.split('/')?.lastOrNull()?.toIntOrNull()
}
