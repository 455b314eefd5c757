/*
 * Animates the list to the selected feature's position once, when this first enters composition.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.FeatureChooseDialogItem

@Composable
internal fun ScrollToSelectedFeature(
    scrollState: LazyListState,
    features: List<FeatureChooseDialogItem>,
    selectedFeature: FeatureChooseDialogItem
) {
    // A Unit key runs the effect only once. If selectedFeature is not in features, indexOf returns
    // -1.
    LaunchedEffect(key1 = Unit) {
        scrollState.animateScrollToItem(features.indexOf(selectedFeature))
    }
}
