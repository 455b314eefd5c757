/*
 * Builds a support card that asks the user for feedback and offers one button leading to the app
 * store. SupportFeedback fills the card with a gray message, a flexible gap and a full-width
 * button built by PlayStoreButton. The button draws a white-tinted store icon and a bold label on
 * a dark blue strip. It keeps no state: clicks go straight to the caller's onStoreClick.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.subtextColor
import ru.jalrolio.ecosystem.app.ui.widget.card.VekaCard

/**
 * The caller's modifier shapes only the outer card, while the inner column and button use fresh
 * modifiers.
 */
@Composable
fun SupportFeedback(
    modifier: Modifier = Modifier,
    onStoreClick: () -> Unit,
) = VekaCard(
    title = stringResource(R.string.support_feedback_title),
    modifier = modifier
) {
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.support_feedback_message),
            modifier = Modifier.padding(top = 8.dp),
            color = subtextColor,
            fontSize = 14.sp,
            fontFamily = VekaCera.fontFamily,
        )

        // The weight takes whatever height the column has left when the card gives it a bounded
        // height, which pushes the button to the bottom. heightIn keeps a gap of at least 40dp.
        Spacer(Modifier.heightIn(min = 40.dp).weight(1f))

        PlayStoreButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onStoreClick,
        )
    }
}

/**
 * Background and clickable come before padding, so the dark fill and the touch area also cover the
 * 14dp side insets. The row is always 56dp tall.
 */
@Composable
private fun PlayStoreButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = Row(
    modifier = modifier
        .background(darkBlue)
        .clickable(onClick = onClick)
        .padding(horizontal = 14.dp)
        .height(56.dp),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
) {
    // The null description leaves the icon out of accessibility, so the label beside it names the
    // button.
    AsyncImage(
        model = R.drawable.ic_play_store,
        contentDescription = null,
        modifier = Modifier
            .padding(end = 12.dp)
            .size(36.dp),
        colorFilter = ColorFilter.tint(Color.White),
    )

    // White text keeps contrast against the darkBlue background set on the row.
    Text(
        text = stringResource(R.string.support_feedback_googlePlay),
        color = Color.White,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = VekaCera.fontFamily,
    )
}
