/*
 * Builds five sample laminations and renders them through LaminationVariants with id 0 selected,
 * stored as a composable lambda value.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.runtime.Composable
import ru.jalrolio.ecosystem.library.entities.sections.ColorSolution

internal val laminationVariantsSample: @Composable () -> Unit = {
    LaminationVariants(
        selectedLaminationId = 0,
        laminations = (0..4).map {
            // Ids run 0 to 4, so entry 0 is the selected one.
            ColorSolution(
                it,
                "Белый пластик Белый пластик Белый пластик Белый пластик Белый пластик",
                "https://media.example/wp-content/uploads/2021/10/sun-rise.jpg",
                "",
                ""
            )
        }
    ) {}
}
