/*
 * Draws a white bottom action bar with an outlined Back button and a filled Next button, pushed to
 * the right by a weighted spacer. Callers supply both click handlers and may replace the Next
 * label, which defaults to the common next string. When isSmallScreen() is true, both buttons cut
 * their horizontal padding to 8 dp.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueOutlineButton
import ru.jalrolio.ecosystem.app.utils.isSmallScreen

@Composable
fun StageBottom(
    onBackClick: () -> Unit,
    onNextClick: () -> Unit,
    onNextText: String = stringResource(R.string.common_next)
) {
    // The fixed 100 dp height minus 24 dp of vertical padding on each side leaves 52 dp for the
    // buttons.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .background(Color.White)
            .padding(horizontal = 32.dp, vertical = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight 1f, this spacer takes all width the buttons don't use, so both buttons line
        // up at the right edge.
        Spacer(Modifier.weight(1f))
        // Back has a fixed 156 dp width, and its inner padding drops from 24 dp to 8 dp on small
        // screens.
        BlueOutlineButton(
            stringResource(R.string.common_back),
            onBackClick,
            Modifier.width(156.dp),
            horizontalPadding = if (isSmallScreen()) 8.dp else 24.dp
        )
        Spacer(modifier = Modifier.width(16.dp))
        // Next is at least 216 dp wide and can grow for a longer onNextText. Its padding drops
        // from 48 dp to 8 dp on small screens.
        BlueFilledButton(
            onNextText,
            Modifier.widthIn(min = 216.dp),
            horizontalPadding = if (isSmallScreen()) 8.dp else 48.dp,
            onClick = onNextClick
        )
    }
}
