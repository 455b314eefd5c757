/*
 * Declares the weight modifier that children can use inside a FixedHeightRow's content.
 */
package ru.jalrolio.ecosystem.app.ui.widget.layout

import androidx.compose.foundation.layout.LayoutScopeMarker
import androidx.compose.ui.Modifier

@LayoutScopeMarker
interface FixedHeightRowScope {
    fun Modifier.weight(weight: Float): Modifier
}
