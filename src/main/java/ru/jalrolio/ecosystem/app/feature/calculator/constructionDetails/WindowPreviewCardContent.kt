/*
 * Draws a card with a title and a window image framed by two dimension markers: a horizontal one
 * above the image carrying the width text and a vertical one to its left carrying the height text.
 * The image reports its measured pixel size upward, and WindowPreviewCard keeps that size in
 * remembered state, converts it to dp and passes it to both markers so their arrows span the
 * image. Until the first measurement arrives the markers receive Dp.Unspecified. Load progress is
 * forwarded through onSuccessLoad: false from the loading slot and true from the success callback.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.kit.LoadingContent
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.windowPreviewBackgroundColor
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.utils.vertical

/**
 * Shows name as the title and widthSize and heightSize as given, without formatting;
 * isSmallContent only selects the decode size requested for the image.
 */
@Composable
fun WindowPreviewCard(
    name: String,
    widthSize: String,
    heightSize: String,
    imageUrl: String,
    isSmallContent: Boolean,
    onSuccessLoad: (boolean: Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.vekaBorder(),
        shape = RectangleShape
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = name,
                color = darkBlue,
                fontSize = 20.sp,
                fontWeight = FontWeight.W400,
                fontFamily = VekaCera.fontFamily
            )

            Spacer(modifier = Modifier.height(20.dp))

            // weight(1f) makes this box take whatever column height is left after the title and
            // the 20dp spacer.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Measured image width in pixels, null until PreviewImage first reports a size;
                // each new value recomposes this block and resizes WidthIndicator.
                var previewWidth by remember {
                    mutableStateOf<Int?>(null)
                }
                // Pixel to dp conversion uses the current density, for example 660 px at density
                // 2.75 gives 240dp; while unmeasured, Dp.Unspecified is passed on.
                val previewWidthDp = with(LocalDensity.current) {
                    previewWidth?.toDp() ?: Dp.Unspecified
                }

                // Measured image height in pixels, filled by the same callback as previewWidth and
                // used to size HeightIndicator.
                var previewHeight by remember {
                    mutableStateOf<Int?>(null)
                }
                val previewHeightDp = with(LocalDensity.current) {
                    previewHeight?.toDp() ?: Dp.Unspecified
                }

                // Declared before the content box so the cropped background drawable is drawn
                // underneath the preview and markers.
                AsyncImage(
                    modifier = Modifier
                        .background(windowPreviewBackgroundColor)
                        .padding(vertical = 4.dp)
                        .fillMaxSize(),
                    model = R.drawable.bg_window_preview,
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(32.dp)
                        .padding(end = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The 24dp leading spacer equals the 24dp width of the HeightIndicator
                        // column below, so the width marker starts right above the image's left
                        // edge.
                        Row(
                            modifier = Modifier
                                .height(24.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Spacer(
                                modifier = Modifier
                                    .width(24.dp)
                            )
                            WidthIndicator(
                                width = previewWidthDp,
                                value = widthSize
                            )
                        }
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            HeightIndicator(
                                height = previewHeightDp,
                                value = heightSize
                            )

                            // screenHeightDp is an integer count of dp, so the third is truncated,
                            // for example 800 gives 800 or 266; this value sizes the image
                            // request, not the layout.
                            val previewSize = if (isSmallContent)
                                LocalConfiguration.current.screenHeightDp
                            else
                                LocalConfiguration.current.screenHeightDp / 3

                            // The lambda stores both dimensions each time the image's layout size
                            // changes, which feeds the two markers above.
                            PreviewImage(
                                imageUrl = imageUrl,
                                previewSize = previewSize,
                                onLoadFinished = onSuccessLoad,
                                onSizeChanged = {
                                    previewWidth = it.width
                                    previewHeight = it.height
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Arrow, line, gap, text, gap, line, arrow; both lines carry weight 1f and so split the width left
 * after the fixed 16dp arrows, 8dp gaps and the text, keeping the text centred within the given
 * width.
 */
@Composable
private fun WidthIndicator(width: Dp, value: String) {
    Row(
        modifier = Modifier
            .width(width),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        AsyncImage(
            modifier = Modifier
                .width(16.dp),
            model = R.drawable.ic_preview_arrow_left,
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        AsyncImage(
            modifier = Modifier.weight(1f),
            model = R.drawable.ic_preview_line_horizontal,
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        Spacer(
            modifier = Modifier
                .width(8.dp)
        )
        Text(
            modifier = Modifier
                .padding(bottom = 4.dp),
            text = value,
            color = darkBlue,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            maxLines = 1
        )
        Spacer(
            modifier = Modifier
                .width(8.dp)
        )
        AsyncImage(
            modifier = Modifier.weight(1f),
            model = R.drawable.ic_preview_line_horizontal,
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        AsyncImage(
            modifier = Modifier
                .width(16.dp),
            model = R.drawable.ic_preview_arrow_right,
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * Vertical marker of the given height: a 24dp column of arrow, line, gap, line, arrow, with a 270
 * degree rotated label centred over the gap.
 */
@Composable
private fun HeightIndicator(height: Dp, value: String) {
    Box(
        modifier = Modifier
            .height(height),
        contentAlignment = Alignment.TopStart
    ) {
        // Label extent in pixels as reported by the label's onSizeChanged; 12 is used only until
        // that first report.
        var windowFrameHeight by remember { mutableStateOf(12) }
        val windowFrameHeightDp = with(LocalDensity.current) { windowFrameHeight.toDp() }

        // fillMaxHeight takes the box height, which is the measured image height, so the arrows
        // span the image.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .width(24.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AsyncImage(
                modifier = Modifier
                    .height(16.dp),
                model = R.drawable.ic_preview_arrow_up,
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            AsyncImage(
                modifier = Modifier.weight(1f),
                model = R.drawable.ic_preview_line_vertical,
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )

            // The gap is the measured label extent plus 16dp, for example 120 px at density 3
            // gives 40dp plus 16dp equals 56dp, so the two weighted lines stop short of the label
            // on both sides.
            Spacer(
                modifier = Modifier
                    .height(windowFrameHeightDp + 16.dp)
            )

            AsyncImage(
                modifier = Modifier.weight(1f),
                model = R.drawable.ic_preview_line_vertical,
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            AsyncImage(
                modifier = Modifier
                    .height(16.dp),
                model = R.drawable.ic_preview_arrow_down,
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
        }

        // Centred in the outer box, which puts the label over the spacer gap in the centred
        // column.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .height(24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .vertical()
                    .rotate(270f)
                    .onSizeChanged {
                        // Storing the width recomposes HeightIndicator and enlarges the gap; the
                        // value is read before padding and height are applied, since those
                        // modifiers come later in the chain.
                        windowFrameHeight = it.width
                    }
                    .padding(bottom = 8.dp)
                    .height(20.dp),
                text = value,
                color = darkBlue,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                softWrap = true,
                maxLines = 1
            )
        }
    }
}

/**
 * Loads imageUrl with Coil and reports both its layout size and its load state to the caller.
 */
@Composable
private fun PreviewImage(
    imageUrl: String,
    previewSize: Int,
    onLoadFinished: (success: Boolean) -> Unit,
    onSizeChanged: (IntSize) -> Unit
) {
    // The request size converts previewSize dp to pixels, for example 266dp at density 3 gives 798
    // px; the request is built again on every recomposition.
    val imageRequest = ImageRequest
        .Builder(LocalContext.current)
        .data(imageUrl)
        .size(with(LocalDensity.current) { previewSize.dp.roundToPx() })
        .crossfade(250)
        .build()

    // The image is at least 120dp wide and fills the available height with a 160dp minimum;
    // FillHeight scales the picture to that height, and onSizeChanged passes the resulting pixel
    // size upward.
    SubcomposeAsyncImage(
        modifier = Modifier
            .widthIn(min = 120.dp)
            .fillMaxHeight()
            .heightIn(min = 160.dp)
            .onSizeChanged(onSizeChanged),
        model = imageRequest,
        loading = {
            onLoadFinished(false)
            LoadingContent(
                size = 56.dp,
                strokeWidth = 2.dp
            )
        },
        error = WindowPreviewCardContentPreviews.imageErrorSlot,
        onSuccess = {
            onLoadFinished(true)
        },
        contentDescription = null,
        contentScale = ContentScale.FillHeight
    )
}
