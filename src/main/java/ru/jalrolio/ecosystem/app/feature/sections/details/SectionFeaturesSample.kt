/*
 * Renders LargeSectionFeatures with four local features that share one drawable and differ only by
 * the index prefixed to each name.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.runtime.Composable
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.sections.details.model.SectionLocalFeature

internal val sectionFeaturesSample: @Composable () -> Unit = {
    LargeSectionFeatures(
        features = (0..3).map {
            SectionLocalFeature(
                imageRes = R.drawable.ic_feature_efficiency,
                name = "$it Прочность и надежность"
            )
        }
    )
}
