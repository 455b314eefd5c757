/*
 * Places the toolbar slot as the Scaffold's top bar and the content slot in a full-size box
 * aligned top-start.
 */
package ru.jalrolio.ecosystem.app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ScreenContent(
    toolbar: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // The Scaffold's inner padding is applied to the box so the content starts below the top bar.
    Scaffold(
        topBar = { toolbar() },
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}
