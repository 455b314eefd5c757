/*
 * Holds a fixed composable that renders ImageCrashedContent without arguments.
 */
package ru.jalrolio.ecosystem.app.ui.kit

import androidx.compose.runtime.Composable

val imageCrashedContentLambda1: @Composable () -> Unit = {
    ImageCrashedContent()
}
