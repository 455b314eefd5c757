/*
 * Holds a fixed composable that renders LoadingContent without arguments.
 */
package ru.jalrolio.ecosystem.app.ui.kit

import androidx.compose.runtime.Composable

val loadingContentLambda1: @Composable () -> Unit = {
    LoadingContent()
}
