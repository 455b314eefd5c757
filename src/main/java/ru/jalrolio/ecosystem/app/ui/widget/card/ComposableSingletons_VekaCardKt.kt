package ru.jalrolio.ecosystem.app.ui.widget.card

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * As an object, the lambda is created once and reused across calls and recompositions.
 */
internal object ComposableSingletons_VekaCardKt {
    // Empty row content shared by VekaCard
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {}
}
