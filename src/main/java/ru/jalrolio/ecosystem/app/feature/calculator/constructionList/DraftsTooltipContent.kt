/*
 * Shows a dismissible tooltip in a popup just below its anchor, with an arrow at the top pointing
 * up at the anchor. The caller controls visibility through visible. DropdownMenuPositionProvider
 * centres the popup under the anchor with an 8dp gap. tooltipTriangleUpShape builds one outline
 * that the shadow, border and background all share, so the arrow is drawn as part of the card.
 * Both the close button and the popup's own dismiss request call the same onDismiss.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionList

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.gray
import ru.jalrolio.ecosystem.app.ui.widget.text.AccurateText

@Composable
fun DraftsTooltip(
    visible: Boolean,
    onDismiss: () -> Unit
) {
    // Nothing is composed while hidden, and no state is kept here. Hiding the tooltip depends
    // entirely on the caller setting visible to false, usually from onDismiss.
    if (!visible) return

    val density = LocalDensity.current
    // The provider works in integer pixels, so the gap is converted first; at density 2.0 the 8dp
    // gap is 16px.
    val popupPositionProvider = DropdownMenuPositionProvider(
        verticalMargin = with(density) { 8.dp.roundToPx() }
    )

    // A focusable popup receives back presses and outside touches, and Popup sends these to
    // onDismissRequest.
    val properties = PopupProperties(
        focusable = true
    )

    Popup(
        popupPositionProvider = popupPositionProvider,
        onDismissRequest = onDismiss,
        properties = properties
    ) {
        // GenericShape draws in pixels, so the arrow size is converted here; at density 2.0 the
        // arrow is 56px wide and 20px tall.
        val arrowWidth = with(LocalDensity.current) { 28.dp.toPx() }
        val arrowHeight = with(LocalDensity.current) { 10.dp.toPx() }
        val triangleShape = tooltipTriangleUpShape(
            arrowWidth = arrowWidth,
            arrowHeight = arrowHeight
        )

        // The 22dp top padding is larger than the 10dp arrow height, so the text starts below the
        // arrow rather than inside it. Padding comes before width, so the 300dp applies to the
        // content area and the whole card is 328dp wide.
        Row(
            modifier = Modifier
                .shadow(8.dp, triangleShape)
                .border(
                    width = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 0.dp else 1.dp,
                    color = borderColor,
                    shape = triangleShape
                )
                .background(Color.White, triangleShape)
                .padding(start = 16.dp, top = 22.dp, end = 12.dp, bottom = 12.dp)
                .width(300.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AccurateText(
                text = stringResource(R.string.constructions_tooltip_message),
                modifier = Modifier.weight(1f),
                color = darkBlue,
                fontSize = 14.sp,
                lineHeight = 20.sp
            )

            Spacer(Modifier.width(12.dp))

            // The clip comes before clickable, so the press ripple stays inside the 24dp square
            // around the 16dp icon.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(RectangleShape)
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = gray
                )
            }
        }
    }
}

/**
 * Builds a rectangle that starts arrowHeight below the top, with a triangle rising to y=0 around
 * the horizontal centre. For example, with width 300, arrowWidth 56 and arrowHeight 20, centerX is
 * 151, the base runs from 123 to 179 at y=20, and the tip is at (151, 0).
 */
private fun tooltipTriangleUpShape(
    arrowWidth: Float,
    arrowHeight: Float
): Shape {
    return GenericShape { size, _ ->
        val centerX = size.width / 2f + 1

        lineTo(0f, size.height)
        lineTo(size.width, size.height)
        // The right edge stops at arrowHeight, so the strip above it is left outside the shape
        // except for the triangle.
        lineTo(size.width, arrowHeight)
        lineTo(centerX + arrowWidth / 2, arrowHeight)
        lineTo(centerX, 0f)
        lineTo(centerX - arrowWidth / 2, arrowHeight)
        lineTo(0f, arrowHeight)
    }
}
