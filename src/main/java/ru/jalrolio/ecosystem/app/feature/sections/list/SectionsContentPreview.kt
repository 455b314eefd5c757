/*
 * Renders SectionsContent in the IDE preview with five sample sections.
 */
package ru.jalrolio.ecosystem.app.feature.sections.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ru.jalrolio.ecosystem.library.entities.common.EnergyEfficiency

@Preview
@Composable
private fun SectionsContentPreview() {
    // The five items differ only in id, from 0 to 4. Fold "82" gives each one a foldsCount of 82.
    val list = List(5) { index ->
        SectionItem(
            id = index,
            previewUrl = "https://assets-prd.ignimgs.com/2021/09/14/lostinrandom-blogroll-01-1631659942612.jpg",
            name = "ArtLine",
            energyEfficiency = EnergyEfficiency.B,
            fold = "82",
            description = "Новый образец филигранной, «чистой» оптики"
        )
    }
    // The trailing lambda is empty, so invoking it does nothing in the preview.
    SectionsContent(
        sections = list
    ) {}
}
