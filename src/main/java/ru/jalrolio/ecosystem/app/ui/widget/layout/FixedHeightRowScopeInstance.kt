/*
 * Implements the scope's weight modifier by appending a parent-data modifier that the measure
 * policy reads; non-positive weights throw.
 */
package ru.jalrolio.ecosystem.app.ui.widget.layout

import androidx.compose.ui.Modifier

internal object FixedHeightRowScopeInstance : FixedHeightRowScope {
    override fun Modifier.weight(weight: Float): Modifier {
        require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
        return this.then(FixedHeightRowWeightImpl(weight))
    }
}
