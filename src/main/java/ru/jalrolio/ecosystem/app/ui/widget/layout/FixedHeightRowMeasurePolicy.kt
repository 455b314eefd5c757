/*
 * Divides the row's maximum width among children in proportion to their weights, gives every child
 * the tallest minimum intrinsic height found at its assigned width, and places the children side
 * by side from the start edge.
 */
package ru.jalrolio.ecosystem.app.ui.widget.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal object FixedHeightRowMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val weights = measurables.indices.map {
            val parentData = measurables[it].parentData
            val rowChildData = parentData as? FixedHeightRowParentData
            rowChildData?.weight ?: 0f // 0f if there is no parent data
        }
        // A child without a weight modifier reads as 0 and fails here; an empty child list passes.
        require(weights.all { it != 0f }) { "All items should have weights" }
        val weightSum = weights.sum()
        val widthByWeight = (constraints.maxWidth / weightSum)
        // Widths are truncated toward zero: maxWidth 100 with three weights of 1 gives 33.33 each,
        // so 33, 33, 33.
        val widths = weights.map { (widthByWeight * it).toInt() }
        // The rounding remainder goes to the last item
        val remainder = constraints.maxWidth - widths.sum()
        // Continuing the example, the remainder 1 makes the last width 34; the empty check keeps
        // last() from throwing.
        val patchedWidths = if (widths.isEmpty()) widths else widths.dropLast(1) + (widths.last() + remainder)
        val maxHeight = measurables.indices
            .maxOfOrNull { measurables[it].minIntrinsicHeight(patchedWidths[it]) } ?: 0

        val placeables = measurables.mapIndexed { index, measurable ->
            measurable.measure(
                constraints.copy(
                    minWidth = patchedWidths[index],
                    maxWidth = patchedWidths[index],
                    minHeight = maxHeight,
                    maxHeight = maxHeight,
                )
            )
        }

        return layout(constraints.maxWidth, maxHeight) {
            var currentX = 0
            placeables.forEach {
                it.placeRelative(currentX, 0)
                currentX += it.width
            }
        }
    }
}
