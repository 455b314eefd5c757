/*
 * Shows a section's description as plain text inside a titled card, plus a preview of it. The card
 * title comes from a string resource, while the body is the caller's text, set below a 16 dp gap
 * at 14 sp in the VekaCera font family.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.widget.card.VekaCard

@Composable
fun SectionDescription(modifier: Modifier = Modifier, description: String) {
    // The caller's modifier goes to the whole card, not to the inner column, so size and padding
    // set by the caller apply to the card.
    VekaCard(title = stringResource(id = R.string.section_description_title), modifier = modifier) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keeps the text apart from the card's title.
            Spacer(modifier = Modifier.height(16.dp))
            // The color is the darkBlue value, not one read from VekaTheme here.
            Text(
                text = description,
                color = darkBlue,
                fontSize = 14.sp,
                fontFamily = VekaCera.fontFamily,
                textAlign = TextAlign.Start,
            )
        }
    }
}

@Composable
@PreviewLightDark
fun SectionDescriptionPreview() {
    // PreviewLightDark renders this twice, once per mode, inside VekaTheme.
    VekaTheme {
        SectionDescription(
            description = "This is very important information."
        )
    }
}
