/*
 * Gives the success content for section details: each file in examplesOfExecutions becomes a
 * SectionExamplePreview whose id is its list position, so duplicate files still get distinct ids.
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples

import androidx.compose.runtime.Composable
import ru.jalrolio.ecosystem.app.feature.sections.examples.model.SectionExamplePreview
import ru.jalrolio.ecosystem.library.entities.sections.SectionDetails

internal val sectionExamplesSuccessContent: @Composable (SectionDetails) -> Unit = {
    SectionExamplesContent(
        it.examplesOfExecutions.mapIndexed { index, file ->
            SectionExamplePreview(
                id = index,
                example = file
            )
        }
    )
}
