package ru.jalrolio.ecosystem.app.ui.widget.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Here is how it works:
 * 1) Items should specify the weight via the modifier.
 * 2) They specify how the width is distributed between items (proportionally via weights). It makes sure the items fill up the whole
 * width; every item gets the height of the largest minimum intrinsic height.
 */
@Composable
fun FixedHeightRow(
    modifier: Modifier = Modifier,
    content: @Composable FixedHeightRowScope.() -> Unit,
) {
    // Content runs with FixedHeightRowScopeInstance as receiver, which is what makes
    // Modifier.weight callable inside the row.
    Layout(
        content = { FixedHeightRowScopeInstance.content() },
        modifier = modifier,
        measurePolicy = fixedHeightRowMeasurePolicy(),
    )
}

/**
 * A single stateless object is returned, so every recomposition hands Layout the same policy
 * instance.
 */
private fun fixedHeightRowMeasurePolicy(): MeasurePolicy = FixedHeightRowMeasurePolicy
