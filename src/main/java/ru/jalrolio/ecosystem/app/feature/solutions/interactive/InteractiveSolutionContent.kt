/*
 * Renders an interactive product preview: a large framed picture that stacks the selected laminate
 * image under the selected handle image, beside a fixed-width column holding two scrollable lists
 * of variant tiles. Data flows one way. Callers pass in the variant lists and the two selected
 * image URLs, and a tile click reports only that variant's id through onColorClick or
 * onFittingClick, so the caller owns all selection state. A tile's highlight comes from the
 * variant's own isSelected flag, not from comparing it with the selected URLs, so the caller must
 * update both together for the list and the picture to agree.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.interactive

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.laminationBackgroundColor
import ru.jalrolio.ecosystem.app.ui.widget.layout.verticalScrollbar
import ru.jalrolio.ecosystem.app.ui.widget.text.CaptionText

@Composable
fun InteractiveSolutionContent(
    colorVariants: List<InteractiveVariant>,
    fittingVariants: List<InteractiveVariant>,
    selectedColorUrl: String,
    selectedFittingUrl: String,
    onColorClick: (Int) -> Unit,
    onFittingClick: (Int) -> Unit
) {
    BoxWithConstraints {
        InteractiveSolution(
            colorVariants = colorVariants,
            fittingVariants = fittingVariants,
            selectedColorUrl = selectedColorUrl,
            selectedFittingUrl = selectedFittingUrl,
            onColorClick = onColorClick,
            onFittingClick = onFittingClick
        )
    }
}

@Composable
private fun InteractiveSolution(
    colorVariants: List<InteractiveVariant>,
    fittingVariants: List<InteractiveVariant>,
    selectedColorUrl: String,
    selectedFittingUrl: String,
    onColorClick: (Int) -> Unit,
    onFittingClick: (Int) -> Unit
) {
    // The outer 32dp padding applies on every side before fillMaxSize, so the preview and the side
    // column share the inner area.
    Row(
        modifier = Modifier
            .padding(32.dp)
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the preview whatever width is left after the fixed 20dp spacer and the
        // 196dp column. For example, a 1000dp screen loses 64dp to padding and leaves 936dp, so
        // the preview gets 936 - 216 = 720dp.
        SolutionView(
            selectedColorUrl,
            selectedFittingUrl,
            Modifier
                .fillMaxSize()
                .weight(1f),
            PaddingValues(horizontal = 52.dp, vertical = 24.dp)
        )

        Spacer(Modifier.width(20.dp))

        // Each card below has weight(1f), so the two lists split the column height equally after
        // the 20dp spacer is taken out.
        Column(
            modifier = Modifier
                .width(196.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The border and the card both use RectangleShape, so the 2dp frame follows the card
            // edges exactly.
            Card(
                modifier = Modifier
                    .weight(1f)
                    .border(
                        width = 2.dp,
                        color = borderColor,
                        shape = RectangleShape
                    ),
                shape = RectangleShape
            ) {
                VariantsVerticalContent(
                    stringResource(R.string.interactivePage_laminateOptions),
                    colorVariants,
                    onColorClick,
                    Modifier.fillMaxSize()
                )
            }

            Spacer(Modifier.height(20.dp))

            Card(
                modifier = Modifier
                    .weight(1f)
                    .border(
                        width = 2.dp,
                        color = borderColor,
                        shape = RectangleShape
                    ),
                shape = RectangleShape
            ) {
                // This list has the same layout as the laminate list, but its clicks go to
                // onFittingClick instead of onColorClick.
                VariantsVerticalContent(
                    stringResource(R.string.interactivePage_doorHandleOptions),
                    fittingVariants,
                    onFittingClick,
                    Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * The default padding is 52dp on all sides, but InteractiveSolution overrides it with 52dp
 * horizontal and 24dp vertical.
 */
@Composable
private fun SolutionView(
    selectedColorUrl: String,
    selectedFittingUrl: String,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(52.dp)
) {
    Card(
        modifier = modifier
            .border(
                width = 2.dp,
                color = borderColor,
                shape = RectangleShape
            ),
        shape = RectangleShape
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxWidth()
                .background(Color.White)
                .padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            // This image is drawn first, so it sits underneath the handle image.
            AsyncImage(
                model = selectedColorUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Inside
            )
            // Declared second, this image is drawn on top of the laminate. Both fill the same box
            // and use ContentScale.Inside, so each keeps its aspect ratio, is only ever scaled
            // down, and is centred. The overlay therefore lines up only when both images have the
            // same proportions.
            AsyncImage(
                model = selectedFittingUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Inside
            )
        }
    }
}

@Composable
private fun VariantsVerticalContent(
    title: String,
    variants: List<InteractiveVariant>,
    onItemClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(Color.White)
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 8.dp,
                bottom = 16.dp
            )
    ) {
        CaptionText(title)
        Spacer(Modifier.height(10.dp))
        // The same state object drives the list and the verticalScrollbar modifier, so the bar
        // follows the list's scroll position.
        val state = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.verticalScrollbar(state),
            state = state,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // No key is given, so items are tracked by position. The 8dp end padding keeps tiles
            // clear of the scrollbar drawn at the list's edge.
            items(variants) { variant ->
                VariantItem(variant, variant.isSelected, onItemClick,
                    modifier = Modifier
                        .height(96.dp)
                        .padding(end = 8.dp)
                )
            }
        }
    }
}

/**
 * This tile is public and takes isSelected as its own parameter, so callers outside this file can
 * set the highlight without reading the variant's flag.
 */
@Composable
fun VariantItem(
    interactiveVariant: InteractiveVariant,
    isSelected: Boolean,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. The border is drawn on the outer bounds, and padding(2.dp) then
    // insets the content so the 2dp selected stroke is not painted over. Because clickable comes
    // after the padding, the click area lies inside the border ring. A selected tile gets a 2dp
    // VekaBlue stroke, and any other tile gets a 1dp borderColor stroke.
    Card(
        modifier = modifier
            .width(164.dp)
            .border(
                border = if (isSelected)
                    BorderStroke(2.dp, VekaBlue)
                else
                    BorderStroke(1.dp, borderColor)
            )
            .padding(2.dp)
            .clickable { onClick(interactiveVariant.id) },
        shape = RectangleShape,
        backgroundColor = laminationBackgroundColor,
        elevation = 0.dp
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val context = LocalContext.current
            // Coil's size(Int) is in pixels, so the cover is decoded at a 260 × 260 px target
            // instead of its full resolution.
            val side = 130 * 2
            // The request is rebuilt on every recomposition of the tile. The crossfade lasts 250
            // ms once the image arrives.
            val model = ImageRequest.Builder(context)
                .data(interactiveVariant.coverUrl)
                .size(side)
                .crossfade(250)
                .build()
            // While loading, a centred spinner fills the 48dp image slot. If loading fails, a flat
            // borderColor box fills the slot instead, so the tile keeps its height. Crop fills the
            // full width and cuts off whatever overflows the slot.
            SubcomposeAsyncImage(
                model = model,
                contentDescription = interactiveVariant.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                loading = {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = VekaBlue
                    )
                },
                error = {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(borderColor)
                    )
                },
                contentScale = ContentScale.Crop
            )
            // The title takes the height the image leaves. A 96dp tile minus the 2dp inset at top
            // and bottom leaves 92dp, and after the 48dp image the title gets about 44dp. That
            // fits two 12sp lines, and any longer text is cut with an ellipsis.
            Box(Modifier.fillMaxSize()) {
                Text(
                    text = interactiveVariant.title,
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 4.dp)
                        .align(Alignment.Center),
                    color = VekaBlue,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 2
                )
            }
        }
    }
}
