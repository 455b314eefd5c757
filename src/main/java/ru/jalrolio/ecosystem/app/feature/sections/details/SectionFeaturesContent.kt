/*
 * Picks a features layout from the maximum width the BoxWithConstraints scope allows: the small
 * layout when it is at most 480 dp, and the large one when it is wider.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import ru.jalrolio.ecosystem.app.feature.sections.details.model.SectionLocalFeature

private class SectionFeaturesContent(
    private val features: List<SectionLocalFeature>
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) = with(scope) {
        // Exactly 480 dp still gets the small layout, and anything wider gets the large one.
        if (maxWidth <= 480.dp) {
            SmallSectionFeatures(
                features = features
            )
        } else {
            LargeSectionFeatures(
                features = features
            )
        }
    }
}
