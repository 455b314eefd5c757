/*
 * Renders content with the surrounding density but a font scale of 1, so sp text inside ignores
 * the user's font size setting.
 */
package ru.jalrolio.ecosystem.app.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

@Composable
fun ScreenWithoutSystemFont(
    content: @Composable () -> Unit
) {
    val currentDensity = LocalDensity.current
    // Only fontScale is replaced, and density is copied so dp sizes match the outside.
    CompositionLocalProvider(
        LocalDensity provides Density(
            density = currentDensity.density,
            fontScale = 1f
        )
    ) {
        content()
    }
}
