/*
 * Shows content in a focusable popup while visible, placed by DropdownMenuPositionProvider with 8
 * dp converted to pixels; tooltipShape builds a matching pointer outline.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

@Composable
fun VekaTooltip(
    visible: Boolean,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // When hidden, no Popup is composed at all, rather than an empty one.
    if (!visible) return

    Popup(
        popupPositionProvider = DropdownMenuPositionProvider(
            with(LocalDensity.current) { 8.dp.roundToPx() }
        ),
        onDismissRequest = onDismiss,
        properties = PopupProperties(
            focusable = true
        ),
        content = content
    )
}

// Rectangle body with a downward-pointing triangle centered at the bottom edge.
fun tooltipShape(triangleWidth: Float, triangleHeight: Float): Shape = GenericShape {
    size, _ ->
    val centerX = size.width / 2 - 1
    // Subtracting 1 keeps points inside the last pixel; width 100, height 60 and triangleHeight 10
    // give centerX 49, body bottom 49 and tip y 59.
    val tooltipHeight = size.height - triangleHeight - 1
    lineTo(size.width - 1, 0f)
    lineTo(size.width - 1, tooltipHeight)
    lineTo(x = centerX + triangleWidth / 2, y = tooltipHeight)
    lineTo(x = centerX, y = size.height - 1)
    lineTo(x = centerX - triangleWidth / 2, y = tooltipHeight)
    lineTo(0f, y = tooltipHeight)
}
