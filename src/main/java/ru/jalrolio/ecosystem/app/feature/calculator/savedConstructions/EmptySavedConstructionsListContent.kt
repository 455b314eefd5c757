/*
 * Shows the empty state of the saved constructions list: a decorative illustration, a centred
 * subtitle and a filled button whose click goes straight to onCreateClick. The caller's modifier
 * sizes the Column, and two equal weighted spacers split the leftover height so the group stays
 * vertically centred.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.savedConstructions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.primaryTextColor
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.text.SubtitleText
import ru.jalrolio.ecosystem.library.MR

@Composable
fun EmptySavedConstructionsListContent(
    modifier: Modifier = Modifier,
    onCreateClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Weighted spacers get height only after the unweighted children are measured, so this one
        // and its twin at the bottom share the remainder equally.
        Spacer(modifier = Modifier.weight(1f))

        // The cap is applied before the 60% fill, so 440/0.6 ≈ 733dp becomes the max and 733 × 0.6
        // gives at most 440dp; a 500dp column gives 300dp. FillHeight scales to that height
        // keeping aspect ratio, and a null description keeps it out of accessibility.
        Image(
            painter = painterResource(MR.images.empty_state_illustration.drawableResId),
            contentDescription = null,
            modifier = Modifier
                .heightIn(max = 440.dp / 0.6f)
                .fillMaxHeight(0.6f),
            contentScale = ContentScale.FillHeight,
        )

        SubtitleText(
            text = stringResource(R.string.savedConstructions_empty_info),
            fontWeight = FontWeight.Normal,
            color = primaryTextColor,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(40.dp))

        BlueFilledButton(
            text = stringResource(R.string.createApplication_stageTwo_addManualy),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .height(56.dp),
            onClick = onCreateClick
        )

        // Without this, the content would sit at the bottom instead of the centre.
        Spacer(modifier = Modifier.weight(1f))

    }
}
