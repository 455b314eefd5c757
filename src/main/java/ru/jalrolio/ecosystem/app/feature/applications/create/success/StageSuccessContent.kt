/*
 * Shows the success screen after an application is created: a bordered card with a title and
 * subtitle beside an image, and a button below that calls the passed-in callback. The screen works
 * in two passes. First the inner column reports its measured height into local state. Then that
 * height caps the content row, so the row cannot push the button off the card.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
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
 * Needs an enclosing theme for the shared border and button helpers to draw as in the preview. The
 * caller decides what onMainClick does; this function only forwards it to the button.
 */
@Composable
fun ApplicationStageSuccessContent(onMainClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Card(modifier = vekaBorder(modifier = Modifier.fillMaxSize()), shape = RectangleShape) {
            val density = LocalDensity.current
            // Holds the column's measured height in pixels. It is null until the first layout
            // pass, and each size change causes a recomposition.
            var availableHeight by remember { mutableStateOf<Int?>(null) }
            // Leave room below the content row for the button box
            val contentMaxHeight = remember(availableHeight, density) {
                // The 114dp is the button box's 50dp top padding plus its 64dp height. Example:
                // 600px at density 2.0 gives 300dp, so the row is capped at 186dp. While the
                // height is still null, the cap is 0dp, so the row stays collapsed for the first
                // frame.
                val availableHeightDp = availableHeight?.let { with(density) { it.toDp() } } ?: 0.dp
                (availableHeightDp - 114.dp).coerceAtLeast(0.dp)
            }
            // onSizeChanged comes after the vertical padding, so it reports the height inside that
            // 24dp on each side, not the card's full height.
            Column(
                modifier = Modifier.fillMaxSize().padding(vertical = 24.dp)
                    .onSizeChanged { availableHeight = it.height },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The cap from contentMaxHeight keeps a tall image from pushing the button box
                // below the card.
                Row(
                    modifier = Modifier.heightIn(max = contentMaxHeight).fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Limits the text block to 270dp so long strings wrap instead of taking width
                    // from the image.
                    Column(
                        modifier = Modifier.widthIn(max = 270.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.createApplication_stageSuccess_title),
                            color = vekaBlue,
                            fontSize = 32.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily = VekaCera.fontFamily,
                            lineHeight = 42.sp
                        )
                        Text(
                            text = stringResource(R.string.createApplication_stageSuccess_subtitle),
                            modifier = Modifier.padding(top = 16.dp),
                            color = darkBlue,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = VekaCera.fontFamily,
                            lineHeight = 26.sp
                        )
                    }

                    // With ContentScale.Fit and a 420dp width limit, the image shrinks to fit the
                    // row's capped height. contentDescription is null, so accessibility services
                    // skip the image.
                    Image(
                        painter = painterResource(MR.images.reaquest_success.drawableResId),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 24.dp)
                            .widthIn(max = 420.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                // Its fixed 64dp height and 50dp top padding must match the 114dp subtracted
                // above. Changing either one without the other lets the row overlap or crowd the
                // button.
                Box(
                    modifier = Modifier.fillMaxWidth().padding(top = 50.dp).height(64.dp),
                    contentAlignment = Alignment.Center
                ) {
                    BlueFilledButton(
                        text = stringResource(R.string.createApplication_stageSuccess_onMainScreen),
                        modifier = Modifier.width(356.dp),
                        onClick = onMainClick
                    )
                }
            }
        }
    }
}

/**
 * Renders the screen inside VekaTheme with an empty callback, so tapping the button in the preview
 * does nothing.
 */
@Preview
@Composable
fun StageSuccessPreview() {
    VekaTheme {
        ApplicationStageSuccessContent {

        }
    }
}
