/*
 * Builds a help card with a title, an explanatory text and a full-width button with a mail icon,
 * and previews it under the app theme. The card keeps no state, and its only behaviour is the
 * click callback, which is handed straight to the button.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import ru.jalrolio.ecosystem.app.ui.theme.SubtextColor
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.card.VekaCard

@Composable
fun SectionHelpContent(
    modifier: Modifier = Modifier,
    onSubmitClick: () -> Unit
) {
    // The caller's modifier goes only to the outer card. The inner column and button make their
    // own modifiers, so size or padding passed in never reaches them.
    VekaCard(
        modifier = modifier,
        title = stringResource(R.string.section_help_title),
    ) {
        // This 8 dp gap comes first in the card's content, ahead of the column.
        Spacer(Modifier.height(8.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.section_help_about),
                color = SubtextColor,
                fontSize = 14.sp,
                fontFamily = VekaCera.fontFamily,
            )
            Spacer(Modifier.height(64.dp))
            // onClick gets the callback itself rather than a wrapper, so one tap calls
            // onSubmitClick exactly once.
            BlueFilledButton(
                text = stringResource(R.string.section_help_button),
                painterStart = painterResource(R.drawable.ic_mail),
                modifier = Modifier.fillMaxWidth(),
                onClick = onSubmitClick,
            )
        }
    }
}

@Preview
@Composable
fun SectionHelpContentPreview() {
    VekaTheme {
        // The empty trailing lambda is onSubmitClick, so tapping the button in the preview does
        // nothing.
        SectionHelpContent {

        }
    }
}
