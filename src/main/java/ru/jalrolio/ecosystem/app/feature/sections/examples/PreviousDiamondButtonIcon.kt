/*
 * Draws the white NavigateBefore icon, sized from the height of the enclosing BoxWithConstraints,
 * and is called like a composable function through invoke.
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NavigateBefore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class PreviousDiamondButtonIcon (private val boxScope: BoxWithConstraintsScope){

    @Composable
    operator fun invoke() {
        // The icon's size is half of boxScope.maxHeight, so a 48.dp box gives 24.dp. The 4.dp end
        // padding comes after size, so it sits inside those 24.dp and leaves a 20.dp wide glyph.
        Icon(
            imageVector = Icons.Filled.NavigateBefore,
            contentDescription = "Previous Button",
            modifier = Modifier
                .size(boxScope.maxHeight / 2)
                .padding(
                    end = 4.dp
                ),
            tint = Color.White
        )
    }
}
