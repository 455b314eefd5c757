/*
 * Renders SectionDescription with a single fixed English placeholder string.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.runtime.Composable

internal val sectionDescriptionSample: @Composable () -> Unit = {
    SectionDescription(
        description = "Same text for description"
    )
}
