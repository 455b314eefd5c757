/*
 * Renders a clickable card that promotes a section's examples: an image loaded from `exampleUrl`
 * fills the card, and a tinted layer on top shows a title and a subtitle that includes
 * `examplesCount`. Tapping anywhere inside the padded area calls `onClick`. A preview renders it
 * with sample values.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue50

@Composable
fun SectionExamplesContent(
    modifier: Modifier = Modifier,
    examplesCount: Int,
    exampleUrl: String,
    onClick: () -> Unit
) {
    // The border uses `RectangleShape`, the same as the card's shape, so the border's outline
    // matches the card's edges.
    Card(
        modifier = modifier.border(2.dp, borderColor, RectangleShape),
        shape = RectangleShape
    ) {
        // Padding comes before `height` and `clickable`, so the content is 290dp tall inside a
        // 24dp margin (338dp in total). Taps on that margin do not reach `onClick`.
        Box(
            Modifier
                .padding(24.dp)
                .height(290.dp)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // With `contentDescription` null, accessibility services skip the image; the texts
            // carry the meaning. `Crop` fills the box and cuts off whatever overflows.
            AsyncImage(
                model = exampleUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // This column is drawn after the image, so it sits on top. Its `vekaBlue50` background
            // covers the whole box, and the image shows only through whatever transparency that
            // color has.
            Column(
                Modifier
                    .background(vekaBlue50)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(R.string.section_examples_title),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = VekaCera.fontFamily,
                    textAlign = TextAlign.Center
                )
                // `examplesCount` is substituted into the subtitle's format string. For example,
                // the preview passes 45.
                Text(
                    text = stringResource(R.string.section_examples_subtitle, examplesCount),
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color.White,
                    fontSize = 13.sp,
                    fontFamily = VekaCera.fontFamily,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * The preview wraps the card in `VekaTheme` and passes no modifier, so the default `Modifier` is
 * used.
 */
@Preview
@Composable
fun SectionExamplesContentPreview() {
    VekaTheme {
        SectionExamplesContent(examplesCount = 45, exampleUrl = "", onClick = {})
    }
}
