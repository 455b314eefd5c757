/*
 * Border helpers: a 1 dp border in BorderColor, a plain-function form of it, and a dashed outline
 * that follows any Shape.
 */
package ru.jalrolio.ecosystem.app.ui.utils

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.jalrolio.ecosystem.app.ui.theme.BorderColor

/** The app's thin card and field border. */
fun Modifier.vekaBorder(): Modifier = border(1.dp, BorderColor)

/**
 * JvmName is needed because the extension above also compiles to a static vekaBorder(Modifier),
 * and the two would clash on the JVM.
 */
@JvmName("borderOfModifier")
fun vekaBorder(modifier: Modifier): Modifier = modifier.vekaBorder()

/** A border of dashes along [shape], drawn behind the content. */
fun Modifier.dashedBorder(width: Dp, color: Color, shape: Shape, dashLength: Dp, gapLength: Dp): Modifier =
    drawBehind {
        // Lengths become pixels inside the draw scope, so they follow the current density. The
        // interval array alternates dash and gap: 4 dp and 2 dp at density 2 give 8 px drawn, then
        // 4 px skipped.
        val stroke = Stroke(
            width = width.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), gapLength.toPx()))
        )
        // The outline is rebuilt from the current size and layout direction on every draw, so it
        // tracks resizes.
        drawOutline(shape.createOutline(size, layoutDirection, this), color, style = stroke)
    }
