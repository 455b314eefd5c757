package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

internal data class DropdownMenuPositionProvider(
    val verticalMargin: Int
) : PopupPositionProvider {
    // Centers the popup horizontally over the anchor and places it above the anchor with a margin
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Example: anchor left 100, width 40, top 200; popup 60x50; margin 8. Result is (100 + 20
        // - 30, 200 - 50 - 8) = (90, 142).
        return IntOffset(
            anchorBounds.left + anchorBounds.width / 2 - popupContentSize.width / 2,
            anchorBounds.top - popupContentSize.height - verticalMargin
        )
    }
}
