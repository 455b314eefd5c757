/*
 * Shows a fallback placeholder centered in the space it is given: a bundled drawable fitted into a
 * square of `size`, above a centered message string from resources, drawn in the theme's primary
 * text color and font.
 */
package ru.jalrolio.ecosystem.app.ui.kit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.theme.primaryTextColor

@Composable
fun ImageCrashedContent(
    modifier: Modifier = Modifier,
    size: Dp = 64.dp,
    textSize: TextUnit = 16.sp,
) {
    // fillMaxSize is chained after the caller's modifier, so the box takes all the space the
    // caller's constraints allow and centers the column inside it.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The model is a drawable resource id, so the image comes from app resources, not the
            // network; a null contentDescription marks it decorative, leaving the text below to
            // carry the meaning.
            AsyncImage(
                model = R.drawable.ic_image_crashed,
                modifier = Modifier.size(size),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            // The 12 dp top padding sets the gap between image and text; the size follows
            // `textSize`, which defaults to 16 sp.
            Text(
                modifier = Modifier.padding(top = 12.dp),
                text = stringResource(R.string.image_crashed_message),
                color = primaryTextColor,
                fontSize = textSize,
                fontFamily = VekaCera.fontFamily,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Preview
@Composable
fun ImageCrashedContentPreview() {
    // Preview with all defaults inside the app theme.
    VekaTheme {
        ImageCrashedContent()
    }
}
