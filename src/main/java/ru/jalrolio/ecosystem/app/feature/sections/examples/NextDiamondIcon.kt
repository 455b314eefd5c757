/*
 * Draws a white next-arrow icon whose size comes from the enclosing BoxWithConstraints.
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NavigateNext
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal inline fun BoxWithConstraintsScope.NextDiamondIcon() {
    // The icon is half the box's maximum height, so a 96.dp box gives a 48.dp icon; because
    // padding comes after size, the 4.dp start inset is taken from inside those 48.dp.
    Icon(
        imageVector = Icons.Filled.NavigateNext,
        contentDescription = "Next Button",
        modifier = Modifier
            .size(maxHeight / 2)
            .padding(start = 4.dp),
        tint = Color.White
    )
}
