/*
 * Draws a section's detail card with Jetpack Compose: a square image on the left, with an optional
 * 3D button, and on the right the title, feature icons, a lamination picker and action buttons.
 * Data only flows down through parameters, and every click goes back up through the callback
 * lambdas, so the caller owns the selected lamination id and the 3D flag. The only local state is
 * each small feature item's tooltip flag, which is set by tapping its icon and cleared by the
 * tooltip's dismiss callback. The large and small feature rows are two layouts for the same
 * feature list; SectionMainInfo uses only the large one.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.sections.details.model.SectionLocalFeature
import ru.jalrolio.ecosystem.app.ui.theme.BorderColor
import ru.jalrolio.ecosystem.app.ui.theme.DarkBlue
import ru.jalrolio.ecosystem.app.ui.theme.Gray
import ru.jalrolio.ecosystem.app.ui.theme.LaminationBackgroundColor
import ru.jalrolio.ecosystem.app.ui.theme.LightGray
import ru.jalrolio.ecosystem.app.ui.theme.SubtextColor
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueOutlineButton
import ru.jalrolio.ecosystem.app.ui.widget.button.ImageButton
import ru.jalrolio.ecosystem.app.ui.widget.layout.horizontalScrollbar
import ru.jalrolio.ecosystem.app.ui.widget.text.AccurateText
import ru.jalrolio.ecosystem.app.utils.getLargestImageSize
import ru.jalrolio.ecosystem.app.utils.isSmallScreen
import ru.jalrolio.ecosystem.library.entities.sections.ColorSolution

/**
 * Builds the whole card from plain values; it holds no state, so the caller must recompose it with
 * a new selectedLaminationId after onLaminationClick for the highlight to move.
 */
@Composable
fun SectionMainInfo(
    isPartnerAuthorized: Boolean,
    imageUrl: String,
    name: String,
    features: List<SectionLocalFeature>,
    laminations: List<ColorSolution>,
    selectedLaminationId: Int,
    isShow3d: Boolean,
    on3dClick: () -> Unit,
    onLaminationClick: (Int) -> Unit,
    onSendForMeasurements: () -> Unit,
    onCalculationClick: () -> Unit,
) {
    // On small screens the row's start padding drops from 32dp to 0 and the text column's start
    // padding drops from 56dp to 32dp, which leaves more width for the weighted children.
    val isSmallScreen = isSmallScreen()

    // IntrinsicSize.Min gives the card a fixed height measured from its children, which gives the
    // weighted spacer in the text column a bounded height to fill.
    Card(
        modifier = Modifier
            .vekaBorder()
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        shape = RectangleShape
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = if (isSmallScreen) 0.dp else 32.dp,
                    end = 32.dp,
                    top = 32.dp,
                    bottom = 32.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weights 2 and 3 split the padded width 2:5 to 3:5, and aspectRatio makes the image
            // box square; for example, 500dp of free width gives a 200dp square image and a 300dp
            // column.
            Box(
                modifier = Modifier
                    .weight(2f)
                    .aspectRatio(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // The subcompose variant lets the loading and error slots be composables: a
                // centered spinner while loading, and a LightGray fill on failure. The request
                // asks Coil for getLargestImageSize() and fades the result in over 250ms.
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .size(getLargestImageSize())
                        .crossfade(250)
                        .build(),
                    contentDescription = name,
                    modifier = Modifier.fillMaxHeight(),
                    loading = {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    },
                    error = {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(LightGray)
                        )
                    },
                    contentScale = ContentScale.Crop
                )

                // The 3D button is drawn only when isShow3d is set, and it sits over the image's
                // top-right corner.
                if (isShow3d) {
                    ImageButton(
                        image = R.drawable.ic_3d,
                        onClick = on3dClick,
                        imageSize = 32.dp,
                        modifier = Modifier.align(Alignment.TopEnd)
                    )
                }
            }

            Column(
                modifier = Modifier
                    .weight(3f)
                    .padding(start = if (isSmallScreen) 32.dp else 56.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title

                Text(
                    text = name,
                    color = DarkBlue,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = VekaCera.fontFamily
                )

                // The spacer sits inside the check, so an empty feature list leaves no 28dp gap.
                // The 80dp box gives the row a fixed height for its fillMaxHeight dividers.
                if (features.isNotEmpty()) {
                    Spacer(Modifier.height(28.dp))
                    BoxWithConstraints(Modifier.height(80.dp)) {
                        LargeSectionFeatures(features = features)
                    }
                }

                // As with features, an empty lamination list removes both the picker and its
                // spacer.
                if (laminations.isNotEmpty()) {
                    Spacer(Modifier.height(28.dp))
                    LaminationVariants(
                        selectedLaminationId = selectedLaminationId,
                        laminations = laminations,
                        onLaminationClick = onLaminationClick
                    )
                }

                // The weighted spacer takes all leftover column height, which pushes the buttons
                // to the bottom, and its 60dp minimum keeps a gap even when the content is tall.
                Spacer(modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 60.dp))

                // Authorized partners see no measurement or calculator buttons; everyone else gets
                // both, 20dp apart.
                if (!isPartnerAuthorized) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(20.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        BlueFilledButton(
                            text = stringResource(R.string.section_sendForMeasurements),
                            modifier = Modifier
                                .height(48.dp),
                            onClick = onSendForMeasurements
                        )

                        BlueOutlineButton(
                            text = stringResource(R.string.section_calculator),
                            modifier = Modifier
                                .height(48.dp)
                                .width(216.dp),
                            painterStart = painterResource(id = R.drawable.ic_calculator),
                            onClick = onCalculationClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * Puts a divider after the first item and before every middle item, with weighted spacers sharing
 * the free width. Three features A, B, C give "A | gap B gap | gap C". With one feature, the
 * first-item branch still adds its divider and spacer after it.
 */
@Composable
fun LargeSectionFeatures(features: List<SectionLocalFeature>, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The first and last indices share a branch; only the first adds a divider after itself,
        // and the last adds nothing, so the row ends on an item when there are two or more.
        features.forEachIndexed { index, item ->
            if (index == features.lastIndex || index == 0) {

                LargeSectionFeatureItem(
                    modifier = Modifier.width(IntrinsicSize.Max),
                    feature = item
                )
                if (index == 0) {
                    Divider(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .fillMaxHeight()
                            .width(2.dp),
                        color = LightGray
                    )
                    Spacer(Modifier.weight(1f))
                }
            } else {
                LargeSectionFeatureItem(
                    modifier = Modifier.width(IntrinsicSize.Max),
                    feature = item
                )
                Spacer(Modifier.weight(1f))
                Divider(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .fillMaxHeight()
                        .width(2.dp),
                    color = LightGray
                )
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

/**
 * Each item gets weight 1f, so all items get equal widths, and a divider goes only between
 * neighbours; spacedBy(16dp) adds 16dp on both sides of each divider.
 */
@Composable
fun SmallSectionFeatures(features: List<SectionLocalFeature>, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        features.forEachIndexed { index, item ->
            SmallSectionFeatureItem(
                modifier = Modifier.weight(1f),
                feature = item
            )
            if (index != features.lastIndex) {
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(2.dp),
                    color = LightGray
                )
            }
        }
    }
}

/**
 * Shows a 32dp icon above the centered 11sp name; the caller's width(IntrinsicSize.Max) sizes the
 * column to the wider of the icon and the unwrapped name.
 */
@Composable
private fun LargeSectionFeatureItem(
    modifier: Modifier = Modifier,
    feature: SectionLocalFeature
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The feature's imageRes is handed straight to Coil as the model; the icon is decorative,
        // so it has no content description.
        AsyncImage(
            model = feature.imageRes,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            contentScale = ContentScale.Fit
        )
        Text(
            text = feature.name,
            modifier = Modifier.padding(top = 14.dp),
            color = DarkBlue,
            fontSize = 11.sp,
            fontFamily = VekaCera.fontFamily,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows only the icon; the feature name appears in a tooltip after a tap on it.
 */
@Composable
private fun SmallSectionFeatureItem(
    modifier: Modifier = Modifier,
    feature: SectionLocalFeature
) {
    Box(
        modifier = modifier.padding(vertical = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Remembered in each item's own composition, so each icon's tooltip opens and closes on
        // its own and resets when the item leaves the composition.
        var tooltipShowed by remember { mutableStateOf(false) }
        AsyncImage(
            model = feature.imageRes,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(32.dp)
                .clickable { tooltipShowed = true },
            contentScale = ContentScale.Fit
        )

        FeatureTooltip(
            feature.name,
            tooltipShowed
        ) { tooltipShowed = false }
    }
}

/**
 * Wraps the text and a close button in VekaTooltip, passing visible and onDismiss through, so a
 * tap on the close icon calls the same callback the tooltip itself uses.
 */
@Composable
fun FeatureTooltip(text: String, visible: Boolean, onDismiss: () -> Unit) {
    VekaTooltip(
        visible = visible,
        onDismiss = onDismiss
    ) {
        val arrowXDp = 28.dp
        // tooltipShape receives pixel values, so the dp sizes are converted with the current
        // density; at density 2.0, 28dp becomes 56f and 10dp becomes 20f.
        val arrowXPx = with(LocalDensity.current) { arrowXDp.toPx() }
        val arrowSize = with(LocalDensity.current) { 10.dp.toPx() }

        val shape = tooltipShape(
            triangleWidth = arrowXPx,
            triangleHeight = arrowSize
        )

        // The outline is 1dp only below API 29 (Q); from Q on its width is 0dp and the shadow
        // alone marks the edge.
        val borderWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 0.dp else 1.dp

        // The shadow, border and background all use the same custom shape so their outlines match,
        // and the padding is applied after them, so it stays inside the drawn shape. The width
        // stays between 120dp and 340dp.
        Row(
            modifier = Modifier
                .shadow(4.dp, shape)
                .border(borderWidth, BorderColor, shape)
                .background(Color.White, shape)
                .padding(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 22.dp)
                .widthIn(min = 120.dp, max = 340.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AccurateText(
                text = text,
                color = DarkBlue,
                fontSize = 14.sp,
                lineHeight = 20.sp,
            )

            Spacer(Modifier.width(12.dp))

            // A 24dp clickable box around the 16dp close icon gives a larger tap target than the
            // icon alone.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(RectangleShape)
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    modifier = Modifier.size(16.dp),
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    tint = Gray
                )
            }
        }
    }
}

/**
 * Draws a caption above a horizontally scrolling, 104dp-tall list of lamination cards.
 */
@Composable
fun LaminationVariants(
    modifier: Modifier = Modifier,
    selectedLaminationId: Int,
    laminations: List<ColorSolution>,
    onLaminationClick: (Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.section_lamination_title),
            color = SubtextColor,
            fontSize = 12.sp,
            fontFamily = VekaCera.fontFamily
        )

        // The same list state drives both the LazyRow and the horizontalScrollbar modifier, so the
        // scrollbar follows the scroll position.
        val listState = rememberLazyListState()
        LazyRow(
            modifier = Modifier
                .padding(top = 8.dp)
                .height(104.dp)
                .background(Color.Transparent)
                .horizontalScrollbar(listState),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A card is highlighted when its id equals selectedLaminationId; an id that matches
            // nothing highlights no card, and duplicate ids highlight every match.
            items(laminations) { lamination ->
                LaminationItem(
                    lamination = lamination,
                    isSelected = lamination.id == selectedLaminationId,
                    onLaminationClick = onLaminationClick
                )
            }
        }
    }
}

/**
 * A fixed 164dp card that reports its lamination's id through onLaminationClick when tapped.
 */
@Composable
fun LaminationItem(
    lamination: ColorSolution,
    isSelected: Boolean,
    onLaminationClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The border goes on before the 2dp padding and the click handler, so the ring stays outside
    // the tappable area. The selected card gets a 2dp VekaBlue border; the others get a 1dp
    // BorderColor one.
    Card(
        modifier = modifier
            .width(164.dp)
            .border(
                BorderStroke(
                    width = if (isSelected) 2.dp else 1.dp,
                    color = if (isSelected) VekaBlue else BorderColor
                )
            )
            .padding(2.dp)
            .clickable { onLaminationClick.invoke(lamination.id) },
        shape = RectangleShape,
        backgroundColor = LaminationBackgroundColor,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 48dp full-width swatch, cropped to fill, sits above the name.
            AsyncImage(
                model = lamination.colorSolutionImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop
            )

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The name is centered in the space left below the swatch and is cut with an
                // ellipsis after two lines.
                Text(
                    text = lamination.name,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    color = VekaBlue,
                    fontSize = 12.sp,
                    fontFamily = VekaCera.fontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}

/**
 * With an empty list, the forEachIndexed loop adds nothing, so the preview shows an empty row.
 */
@Preview
@Composable
fun SectionFeaturesPreview() {
    VekaTheme {
        LargeSectionFeatures(features = emptyList())
    }
}

/**
 * With no laminations, only the caption and an empty scrolling row are drawn.
 */
@Preview
@Composable
fun LaminationsVariantsPreview() {
    VekaTheme {
        LaminationVariants(
            selectedLaminationId = 0,
            laminations = emptyList(),
            onLaminationClick = {}
        )
    }
}
