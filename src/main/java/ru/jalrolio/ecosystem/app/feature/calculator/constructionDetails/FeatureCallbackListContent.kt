/*
 * Adds one row per feature to a lazy list, in list order, and gives every row the same Int
 * callback.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable

import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.FeatureChooseDialogItem

internal fun LazyListScope.FeatureCallbackListContent(
    features: List<FeatureChooseDialogItem>,
    onItemClick: (Int) -> Unit
) {
    // An empty list adds no rows.
    items(features) {
        FeatureChooseItem(it, onItemClick)
    }
}
