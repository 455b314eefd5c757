/*
 * Scrollbar modifiers for ScrollState and LazyListState. Each reduces its state to a knob size
 * ratio and a position from 0 to 1, then hands both to one private drawing routine. That routine
 * draws the content and then a strip along the trailing edge, with alpha animating between 1 while
 * scrolling and hiddenAlpha otherwise. A null knob draws no strip. weightedWidthIn is a separate
 * layout helper that caps a child's width at a fraction of the offered width.
 */
package ru.jalrolio.ecosystem.app.ui.widget.layout

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.jalrolio.ecosystem.app.ui.theme.ScrollBarColor

/**
 * A scrollbar drawn over the scrolled content's end (or bottom when [horizontal]). The knob shows at full alpha
 * while scrolling and at [hiddenAlpha] otherwise; nothing is drawn when everything fits. [fixedKnobRatio] fixes
 * the knob's share of the track instead of the visible share of the content.
 */
fun Modifier.scrollbar(
    state: ScrollState,
    horizontal: Boolean = false,
    knobColor: Color = ScrollBarColor,
    trackColor: Color = Color.Transparent,
    hiddenAlpha: Float = 0f,
    fixedKnobRatio: Float? = null,
    thickness: Dp = 4.dp,
): Modifier = scrollbar(horizontal, knobColor, trackColor, hiddenAlpha, thickness, { state.isScrollInProgress }) { viewport ->
    if (state.maxValue == 0 || state.maxValue == Int.MAX_VALUE) null
    else (fixedKnobRatio ?: (viewport / (viewport + state.maxValue))) to state.value.toFloat() / state.maxValue
}

/**
 * A lazy list has no pixel total, so both values are estimated in items. The ratio is visible
 * items over total items, and the position is the first visible index over the number of hidden
 * items. With 5 of 20 items visible and item 9 first, the ratio is 0.25 and the position is 9 / 15
 * = 0.6.
 */
fun Modifier.scrollbar(
    state: LazyListState,
    horizontal: Boolean = false,
    knobColor: Color = ScrollBarColor,
    trackColor: Color = Color.Transparent,
    hiddenAlpha: Float = 0f,
    fixedKnobRatio: Float? = null,
    thickness: Dp = 4.dp,
): Modifier = scrollbar(horizontal, knobColor, trackColor, hiddenAlpha, thickness, { state.isScrollInProgress }) {
    val info = state.layoutInfo
    val visible = info.visibleItemsInfo.size
    // The result is null when nothing is laid out, or when every item is visible, the list sits at
    // its top and it cannot scroll further; && binds tighter than ||, so the second case needs all
    // three. coerceAtLeast(1) avoids dividing by zero when every item is visible but the list is
    // scrolled, and the position is capped at 1.
    if (visible == 0 || visible >= info.totalItemsCount && state.firstVisibleItemScrollOffset == 0 && !state.canScrollForward) null
    else (fixedKnobRatio ?: (visible.toFloat() / info.totalItemsCount)) to
        (state.firstVisibleItemIndex.toFloat() / (info.totalItemsCount - visible).coerceAtLeast(1)).coerceAtMost(1f)
}

fun Modifier.horizontalScrollbar(state: LazyListState): Modifier = scrollbar(state, horizontal = true)

fun Modifier.verticalScrollbar(state: LazyListState): Modifier = scrollbar(state, horizontal = false)

/** knob: (the knob's share of the track, its position from 0 to 1) for a viewport of the given length, or null. */
private fun Modifier.scrollbar(
    horizontal: Boolean,
    knobColor: Color,
    trackColor: Color,
    hiddenAlpha: Float,
    thickness: Dp,
    isScrolling: () -> Boolean,
    knob: (viewport: Float) -> Pair<Float, Float>?,
): Modifier = composed {
    // composed gives each use of the modifier its own animation. isScrolling is read during
    // composition, so a change in scrolling retargets the alpha.
    val alpha by animateFloatAsState(if (isScrolling()) 1f else hiddenAlpha, label = "scrollbar")
    drawWithContent {
        drawContent()
        // The viewport is the full measured length along the scroll axis. The content has already
        // been drawn, so a null knob only skips the track and the knob.
        val (ratio, position) = knob(if (horizontal) size.width else size.height) ?: return@drawWithContent
        val track = if (horizontal) size.width else size.height
        // Clamping the ratio means a fixedKnobRatio above 1 simply fills the whole track.
        val knobLength = track * ratio.coerceIn(0f, 1f)
        // The knob travels over the track length minus its own length. On a 400 px track with
        // ratio 0.25, the knob is 100 px and starts at 300 px when the position is 1.
        val start = (track - knobLength) * position.coerceIn(0f, 1f)
        val width = thickness.toPx()
        // The strip lies inside the content bounds along the right edge, or the bottom edge when
        // horizontal, and is drawn over the content.
        val trackOrigin = if (horizontal) Offset(0f, size.height - width) else Offset(size.width - width, 0f)
        drawRect(trackColor, trackOrigin, if (horizontal) Size(track, width) else Size(width, track), alpha = alpha)
        drawRect(
            knobColor,
            if (horizontal) Offset(start, trackOrigin.y) else Offset(trackOrigin.x, start),
            if (horizontal) Size(knobLength, width) else Size(width, knobLength),
            alpha = alpha,
        )
    }
}

/** Caps the width at [maxWeight] of the width the parent offers. */
fun Modifier.weightedWidthIn(maxWeight: Float): Modifier = layout { measurable, constraints ->
    val max = if (constraints.hasBoundedWidth) (constraints.maxWidth * maxWeight).toInt() else constraints.maxWidth
    // With a bounded width the cap is maxWidth × maxWeight, truncated: 1000 px and 0.6 give 600
    // px. minWidth is lowered to the cap so the constraints stay valid, and an unbounded width
    // passes through unchanged.
    val placeable = measurable.measure(constraints.copy(minWidth = constraints.minWidth.coerceAtMost(max), maxWidth = max))
    // The layout takes the child's measured size and places the child at the top-left.
    layout(placeable.width, placeable.height) { placeable.place(0, 0) }
}
