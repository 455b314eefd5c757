/*
 * Assembles a full SectionDetails from generated sample lists and passes it to SectionContent,
 * followed by six empty lambdas. Each list maps an integer range, so the range bounds set the
 * counts: four features, five colors, twelve characteristics, eight additional-info entries and
 * eight files. The whole tree is held as a composable lambda value, not a function.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import dev.icerock.moko.resources.desc.desc
import ru.jalrolio.ecosystem.library.entities.common.Characteristic
import ru.jalrolio.ecosystem.library.entities.common.EnergyEfficiency
import ru.jalrolio.ecosystem.library.entities.sections.AdditionalInfo
import ru.jalrolio.ecosystem.library.entities.sections.ColorSolution
import ru.jalrolio.ecosystem.library.entities.sections.SectionDetails
import ru.jalrolio.ecosystem.library.entities.sections.SectionFeature
import ru.jalrolio.ecosystem.library.entities.sections.SectionFile

/**
 * LoremIpsum's sequence holds one string, and first() takes it; additionalInfo calls it again for
 * each entry.
 */
internal val sectionContentSample: @Composable () -> Unit = {
    val description = LoremIpsum(words = 28).values.first()
    val energyEfficiency = EnergyEfficiency.A2plus
    val features = (0..3).map {
        // Only the name carries the index, so the four features share one image URL and differ by
        // their leading number.
        SectionFeature(
            "https://upload.wikimedia.org/wikipedia/commons/thumb/6/69/How_to_use_icon.svg/1200px-How_to_use_icon.svg.png",
            "$it Прочность и надежность"
        )
    }
    val colors = (0..4).map {
        // Each color's id is its range index, 0 to 4, and the last two string arguments stay
        // empty.
        ColorSolution(
            it,
            "Белый пластик",
            "https://media.example/wp-content/uploads/2021/10/sun-rise.jpg",
            "",
            ""
        )
    }
    val characteristics = (0..11).map {
        // Twelve rows here, against eight in sectionCharacteristicsSample.
        Characteristic(
            it,
            "Ширина комбинации и рама-створка в световом проеме, (типовой вариант)".desc(),
            "200 \u041c\u041c".desc()
        )
    }
    val additionalInfo = (0..7).map {
        // Positional arguments follow the named order used in sectionAdditionalInfoSample: id,
        // title, text.
        AdditionalInfo(
            it,
            "Преимущества профиля".desc(),
            LoremIpsum(words = 28).values.first()
        )
    }
    val files = (0..7).map {
        // Eight files, the same count that sectionExamplesSample passes as filesCount.
        SectionFile(
            "Пример исполнения $it",
            "https://media.example/wp-content/uploads/2021/10/sun-rise.jpg"
        )
    }
    SectionContent(
        false,
        SectionDetails(
            0,
            "Профиль Artline",
            description,
            "",
            energyEfficiency,
            colors,
            features,
            characteristics,
            additionalInfo,
            files,
            true
        ),
        "",
        0,
        {},
        {},
        {},
        {},
        {},
        {}
    )
}
