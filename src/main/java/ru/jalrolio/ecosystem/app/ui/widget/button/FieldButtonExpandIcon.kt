/*
 * Draws the Material ExpandMore chevron at 24 dp, tinted with the theme's darkBlue.
 */
package ru.jalrolio.ecosystem.app.ui.widget.button

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import ru.jalrolio.ecosystem.app.ui.theme.darkBlue

@Composable
internal fun FieldButtonExpandIcon() {
    // contentDescription is null, so accessibility services treat the icon as decorative and
    // announce nothing for it. Dp(24f) is the same size as 24.dp.
    Icon(
        imageVector = Icons.Filled.ExpandMore,
        contentDescription = null,
        modifier = Modifier.size(Dp(24f)),
        tint = darkBlue
    )
}
