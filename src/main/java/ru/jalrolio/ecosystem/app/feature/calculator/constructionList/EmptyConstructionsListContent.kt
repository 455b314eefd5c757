/*
 * Shows an empty-state screen with a decorative illustration, a centred message, and a button
 * whose click is passed straight to onCreateClick. Weighted spacers at the top and bottom split
 * the leftover height equally, so the block sits vertically centred. Fixed 40 dp spacers keep the
 * three items apart.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionList

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
fun EmptyConstructionsListContent(
    modifier: Modifier = Modifier,
    onCreateClick: () -> Unit,
) {
    // Padding comes before background, so the white fill covers only the area inside the 32 dp
    // inset and not the inset itself.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(32.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Weight only takes effect when the column has a bounded height; together with the
        // matching spacer at the end, it shares the leftover space evenly above and below.
        Spacer(modifier = Modifier.weight(1f))
        // heightIn caps the offered height at 440 / 0.6 ≈ 733.3 dp, and fillMaxHeight(0.6f) takes
        // 60% of that, so the image is at most 0.6 × 733.3 = 440 dp and shrinks on shorter
        // screens. FillHeight scales it to fill that height.
        Image(
            painter = painterResource(MR.images.empty_state_illustration.drawableResId),
            contentDescription = null,
            modifier = Modifier.heightIn(max = 440.dp / 0.6f).fillMaxHeight((0.6f)),
            contentScale = ContentScale.FillHeight
        )
        Spacer(modifier = Modifier.height(40.dp))
        SubtitleText(
            text = stringResource(R.string.calculator_emptyList),
            fontWeight = FontWeight.Normal,
            color = primaryTextColor,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(40.dp))
        BlueFilledButton(
            text = stringResource(R.string.createApplication_for_calculation),
            modifier = Modifier.align(Alignment.CenterHorizontally).height(56.dp),
            onClick = onCreateClick,
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}
