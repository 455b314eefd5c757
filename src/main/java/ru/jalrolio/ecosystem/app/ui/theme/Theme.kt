/*
 * Wraps content in MaterialTheme with the light palette, so descendants read these colors.
 */
package ru.jalrolio.ecosystem.app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun VekaTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = lightColors, content = content)
}
