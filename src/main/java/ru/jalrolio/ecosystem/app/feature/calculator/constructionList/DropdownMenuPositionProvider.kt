/*
 * Places a popup centred horizontally on its anchor and verticalMargin pixels below the anchor's
 * bottom edge. Window size and layout direction do not affect the result.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionList

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

internal data class DropdownMenuPositionProvider(
    val verticalMargin: Int,
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // Integer division truncates the halves. For example, an anchor at left 100 with width 40
        // and a popup 200 wide gives x = 100 + 20 − 100 = 20.
        val x = anchorBounds.left + (anchorBounds.width / 2) - (popupContentSize.width / 2)
        val y = anchorBounds.bottom + verticalMargin
        return IntOffset(x, y)
    }
}
