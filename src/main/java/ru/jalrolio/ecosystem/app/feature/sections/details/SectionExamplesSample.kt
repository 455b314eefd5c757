/*
 * Renders SectionExamplesContent with eight examples, an empty URL and a no-op trailing lambda.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.runtime.Composable

internal val sectionExamplesSample: @Composable () -> Unit = {
    SectionExamplesContent(
        examplesCount = 8,
        exampleUrl = "",
    ) {}
}
