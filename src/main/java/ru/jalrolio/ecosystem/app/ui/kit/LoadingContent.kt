/*
 * Centers an indeterminate circular progress spinner, tinted vekaBlue, in the space it is given,
 * with caller-chosen diameter and stroke width.
 */
package ru.jalrolio.ecosystem.app.ui.kit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue

@Composable
fun LoadingContent(
    modifier: Modifier = Modifier,
    size: Dp = 56.dp,
    strokeWidth: Dp = 4.dp,
) {
    // Chaining fillMaxSize after the caller's modifier lets the spinner sit centered across the
    // whole available area.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // No progress value is passed, so the indicator spins indefinitely; by default it is a 56
        // dp square with a 4 dp stroke.
        CircularProgressIndicator(
            modifier = Modifier.size(size),
            color = vekaBlue,
            strokeWidth = strokeWidth
        )
    }
}

@Preview
@Composable
fun LoadingContentPreview() {
    VekaTheme {
        LoadingContent()
    }
}
