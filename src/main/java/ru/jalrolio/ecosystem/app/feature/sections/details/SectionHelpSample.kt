/*
 * Renders SectionHelpContent with an empty trailing lambda, held as a composable value.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.runtime.Composable

internal val sectionHelpSample: @Composable () -> Unit = {
    SectionHelpContent {}
}
