/*
 * Renders a support banner: a card holding a text column (heading, explanatory message, action
 * button) beside an illustration. The caller supplies the click handler, which goes straight to
 * the button, and an optional modifier that is applied to the card. The preview shows the banner
 * inside the app theme with a no-op handler.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.library.MR

/**
 * Holds no state of its own, so each recomposition reads the strings and the image from resources
 * again. The caller's modifier is extended rather than replaced, so any outer sizing or placement
 * still applies.
 */
@Composable
fun SupportMainContent(onSupportClick: () -> Unit, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.fillMaxWidth().vekaBorder(),
        shape = RectangleShape,
    ) {
        // This padding sits inside the card, so the row's content width is the card width minus
        // 186.dp.
        Row(
            modifier = Modifier.padding(horizontal = 93.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both the column and the image use weight(1f), so they split the row's width equally.
            // The column's 52.dp end padding counts inside its half and leaves a gap before the
            // image.
            Column(
                modifier = Modifier
                    .padding(end = 52.dp)
                    .padding(vertical = 50.dp)
                    .weight(1f)
                    .widthIn(min = 180.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.support_main_question),
                    color = vekaBlue,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = VekaCera.fontFamily,
                )
                Text(
                    text = stringResource(R.string.support_main_infoMessage),
                    modifier = Modifier.padding(top = 12.dp),
                    color = darkBlue,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = VekaCera.fontFamily,
                    lineHeight = 30.sp,
                )
                // Clicks are forwarded unchanged to the caller's handler.
                BlueFilledButton(
                    modifier = Modifier.padding(top = 48.dp),
                    text = stringResource(R.string.support_main_supportButton),
                    onClick = onSupportClick
                )
            }
            // A null contentDescription marks the image as decorative. fillMaxSize fills its half
            // of the row, less 24.dp at the top and bottom.
            Image(
                painter = painterResource(MR.images.support_illustration.drawableResId),
                contentDescription = null,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 24.dp)
                    .fillMaxSize(),
            )
        }
    }
}

/**
 * Renders the banner in the app theme with an empty click handler.
 */
@Composable
@Preview
fun SupportMainContentPreview() {
    VekaTheme {
        SupportMainContent(onSupportClick = {})
    }
}
