/*
 * Lays out a list as a vertically scrolling grid whose rows hold equal-width cells of one shared
 * height. FixedHeightTable picks how many items go in a row, splits the list into rows and hands
 * each row to FixedHeightNoWeightRow. That row gives every child the same width and the tallest
 * child's height, then places the children left to right, shifted by half the leftover width.
 */
package ru.jalrolio.ecosystem.app.ui.widget.layout

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.jalrolio.ecosystem.app.utils.roundToPx

@Composable
fun <T> FixedHeightTable(
    items: List<T>,
    modifier: Modifier = Modifier,
    itemsInRow: Int? = null,
    minItemWidth: Dp? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable (T) -> Unit,
) {
    BoxWithConstraints(modifier) {
        val leftPadding = contentPadding.calculateLeftPadding(LocalLayoutDirection.current)
        val rightPadding = contentPadding.calculateRightPadding(LocalLayoutDirection.current)
        val width = maxWidth - leftPadding - rightPadding
        // A positive itemsInRow wins; otherwise as many minItemWidth cells as fit, but at least
        // one; otherwise every item goes in a single row. With 320dp of width and a 100dp
        // minItemWidth, 3.2 truncates to 3 per row.
        val itemsInRow = if (
            itemsInRow != null &&
            itemsInRow > 0
        ) itemsInRow
        else if (minItemWidth != null &&
            minItemWidth > 0.dp
        ) {
            (width / minItemWidth).toInt().coerceAtLeast(1)
        } else items.size.coerceAtLeast(1)
        // Continuing the example, each cell is 320dp / 3, about 106.67dp wide.
        val itemWidth = width / itemsInRow

        LazyColumn(contentPadding = contentPadding) {
            // chunked keeps order, so only the last row can be shorter, e.g. 7 items at 3 per row
            // give rows of 3, 3 and 1.
            val rows = items.chunked(itemsInRow)
            items(rows) { rowItems ->
                FixedHeightNoWeightRow(
                    modifier = Modifier.fillMaxSize(),
                    itemWidth = itemWidth,
                    horizontalPadding = width - itemWidth * itemsInRow,
                ) {
                    rowItems.forEach { content(it) }
                    // Pads a short last row with empty cells so it has as many children as a full
                    // row, e.g. 1 item plus 2 spacers.
                    repeat(itemsInRow - rowItems.size) { Spacer(Modifier.fillMaxWidth()) }
                }
            }
        }
    }
}

@Composable
fun FixedHeightNoWeightRow(
    modifier: Modifier = Modifier,
    itemWidth: Dp? = null,
    horizontalPadding: Dp = 0.dp,
    spaceBetween: Dp = 0.dp,
    items: @Composable () -> Unit,
) {
    // The policy object is rebuilt only when one of these keys changes.
    val measurePolicy = remember(itemWidth, spaceBetween, horizontalPadding) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
                val width = if (itemWidth != null && itemWidth >= 0.dp) {
                    itemWidth.roundToPx()
                } else {
                    // Without a usable itemWidth, the incoming maximum width is split evenly among
                    // the children.
                    constraints.maxWidth / measurables.size
                }
                // Each child reports its minimum intrinsic height at the chosen width, and the
                // largest of these becomes every cell's height.
                val height = measurables.maxOf { it.minIntrinsicHeight(width) }
                val childConstraints = constraints.copy(
                    minWidth = width,
                    maxWidth = width,
                    minHeight = height,
                    maxHeight = height,
                )
                val placeables = measurables.map { it.measure(childConstraints) }

                val spaceBetween = spaceBetween.roundToPx()
                // The width covers the cells plus the gaps between them, e.g. three 100px cells
                // with 8px gaps give 316px.
                val rowWidth = placeables.sumOf { it.width } + ((placeables.size - 1) * spaceBetween)
                val rowHeight = placeables.maxOf { it.height }

                // Half of the leftover width shifts the row so it is centred
                var nextX = (horizontalPadding / 2).roundToPx()
                return layout(rowWidth, rowHeight) {
                    placeables.forEach { placeable ->
                        placeable.placeRelative(nextX, 0)
                        // Moves to the next cell's start, past this cell and one gap.
                        nextX += placeable.width + spaceBetween
                    }
                }
            }
        }
    }
    Layout(
        content = items,
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}
