/*
 * Supplies a composable lambda that renders ConstructionsCard with sample data for previews.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.Composable

internal object ConstructionsCardContentPreviews {
    /**
     * Builds five items with ids 0 to 4 that share one remote image; selectedId = 1 highlights the
     * second one, and clicks do nothing.
     */
    val ConstructionsCardPreview: @Composable () -> Unit = {
        val items = List(5) { index ->
            ConstructionTypeItem(
                id = index,
                name = "name $index",
                imageUrl = "https://upload.wikimedia.org/wikipedia/commons/thumb/6/69/How_to_use_icon.svg/1200px-How_to_use_icon.svg.png",
            )
        }

        ConstructionsCard(
            constructions = items,
            selectedId = 1,
            onConstructionTypeClick = {},
        )
    }
}
