/*
 * Sample composable that shows SectionCharacteristicsContent with energy class A2plus and eight
 * characteristic rows built from one range.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.desc.desc
import ru.jalrolio.ecosystem.library.entities.common.Characteristic
import ru.jalrolio.ecosystem.library.entities.common.EnergyEfficiency

/**
 * Eight characteristics with ids 0..7 share one long name, so the list shows repeated rows.
 */
internal val sectionCharacteristicsSample: @Composable () -> Unit = {
    SectionCharacteristicsContent(
        energyEfficiency = EnergyEfficiency.A2plus,
        characteristics = (0..7).map {
            // Only the id changes from row to row. The name and the Unicode-escaped value are the
            // same for ids 0 to 7.
            Characteristic(
                id = it,
                name = "Ширина комбинации и рама-створка в световом проеме, (типовой вариант)".desc(),
                value = "200 \u041c\u041c".desc(),
            )
        }
    )
}
