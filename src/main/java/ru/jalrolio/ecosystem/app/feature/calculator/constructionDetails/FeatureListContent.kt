/*
 * Fills a lazy list with selectable feature rows, marking the row whose id matches the shared
 * state.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.FeatureChooseDialogItem

internal fun LazyListScope.FeatureListContent(
    features: List<FeatureChooseDialogItem>,
    idState: MutableState<Int>
) {
    items(features) {
        // Each row reads idState.value, so a new selection moves the highlight, and a click writes
        // the clicked id back through selectId.
        FeatureChooseItem(
            it,
            it.id == idState.value,
            remember(idState) {
                { id: Int -> idState.selectId(id) }
            }
        )
    }
}
