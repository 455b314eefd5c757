/*
 * Compose modifiers that rotate a child's layout footprint and draw a bottom border.
 */
package ru.jalrolio.ecosystem.app.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.composed

fun Modifier.vertical() =
    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        // Reports the size with width and height swapped, then offsets the child so its centre
        // sits at the new box's centre. For a 100x20 child, the box is 20x100 and the child is
        // placed at x=-40, y=40. Only the footprint changes, not the drawing.
        layout(placeable.height, placeable.width) {
            placeable.place(
                x = -(placeable.width / 2 - placeable.height / 2),
                y = -(placeable.height / 2 - placeable.width / 2)
            )
        }
    }

fun Modifier.bottomBorder(
    strokeWidth: Dp,
    color: Color
) = composed {
    val strokeWidthPx = with(LocalDensity.current) { strokeWidth.toPx() }
    Modifier.drawBehind {
        // The line is centred half a stroke above the bottom, so the whole stroke stays inside the
        // bounds.
        val y  = size.height - strokeWidthPx / 2

        drawLine(
            color,
            Offset(0f, y),
            Offset(size.width, y),
            strokeWidthPx
        )
    }
}
