/*
 * Renders a support card holding a help message and a full-width mail button. The card takes no
 * state of its own: the button calls the caller's onContactClick unchanged, so the caller decides
 * what contacting support does. A preview shows it in the app theme with an empty callback.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.theme.subtextColor
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.card.VekaCard

@Composable
fun SupportHelpContent(
    modifier: Modifier = Modifier,
    onContactClick: () -> Unit
) {
    // The title is resolved here and passed to VekaCard; everything below goes into the card's
    // content lambda.
    val cardTitle = stringResource(id = R.string.support_help_title)

    VekaCard(
        modifier = modifier,
        title = cardTitle
    ) {
        // This top padding adds to the text's own 8dp, so the message starts 16dp below the top of
        // the content slot.
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(id = R.string.support_help_message),
                color = subtextColor,
                fontFamily = VekaCera.fontFamily,
                fontSize = 14.sp,
            )
            // Weight lets the spacer take whatever column height is left, but never less than
            // 40dp, which pushes the button to the bottom when the card is taller than its
            // content.
            Spacer(
                modifier = Modifier
                    .heightIn(min = 40.dp)
                    .weight(1f)
            )
            BlueFilledButton(
                text = stringResource(id = R.string.support_help_sendButton),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                painterStart = painterResource(R.drawable.ic_mail),
                onClick = onContactClick
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SupportHelpContentPreview() {
    VekaTheme {
        // The trailing lambda fills onContactClick with a no-op, and modifier keeps its default.
        SupportHelpContent() {}
    }
}
