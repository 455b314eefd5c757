/*
 * Shows a section's example images in a swipeable pager and picks one of two layouts from the
 * available height. Each layout keeps its own PagerState and SwipeableState. A swipe is never
 * allowed to settle: the swipe callback launches a page change and then rejects the new state, so
 * the drag always springs back. The large layout adds diamond previous/next buttons and a page
 * indicator. The small layout adds a column of thumbnails whose selection lives in a saveable id,
 * handed with the pager and list state to the navigation helpers. Images come from Coil requests
 * sized from getLargestImageSize().
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.SwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.app.feature.sections.examples.model.SectionExamplePreview
import ru.jalrolio.ecosystem.app.ui.theme.BorderColor
import ru.jalrolio.ecosystem.app.ui.theme.ScrollBarColor
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.button.DiamondBlueButton
import ru.jalrolio.ecosystem.app.ui.widget.layout.scrollbar
import ru.jalrolio.ecosystem.app.ui.widget.pagerIndicator.VekaHorizontalPagerIndicator
import ru.jalrolio.ecosystem.app.utils.getLargestImageSize
import ru.jalrolio.ecosystem.library.entities.sections.SectionFile

// Below this height the gallery is shown next to a preview list
private const val LargeScreenAlignBreakpoint = 480

/**
 * BoxWithConstraints exposes maxHeight for the choice: at 400.dp the small layout is used, while
 * exactly 480.dp already counts as large because the check is strictly less-than.
 */
@Composable
fun SectionExamplesContent(examples: List<SectionExamplePreview>) = BoxWithConstraints {
    if (maxHeight < LargeScreenAlignBreakpoint.dp) SmallSectionExamplesContent(examples)
    else LargeSectionExamplesContent(examples)
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
private fun LargeSectionExamplesContent(examples: List<SectionExamplePreview>) {
    // Scope bound to this composition; page changes launched from the swipe callback run here and
    // are cancelled when the layout leaves composition.
    val coroutine = rememberCoroutineScope()
    val pagerState = rememberPagerState()
    // Returning false rejects every target state, so the swipe settles back to NONE. The page
    // change is launched from the callback rather than driven by the swipe offset.
    val swipeableState = rememberSwipeableState(SwipeDirection.NONE, confirmStateChange = {
        when (it) {
            // LEFT is the state at the negative anchor in ExamplesGallery, so dragging toward the
            // left moves to the next page.
            SwipeDirection.LEFT -> coroutine.launch { swipeableOverScrollNext(pagerState) }
            SwipeDirection.RIGHT -> coroutine.launch { swipeableOverScrollPrevious(pagerState) }
            else -> Unit
        }
        false
    })

    // Rectangular and flat (zero elevation), with its outline supplied by vekaBorder.
    Card(
        modifier = Modifier
            .padding(horizontal = 32.dp, vertical = 32.dp)
            .fillMaxSize()
            .vekaBorder(),
        shape = RectangleShape,
        elevation = 0.dp
    ) {
        Column(modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth()) {
            // weight(1f) gives this Box all the column height left after the indicator, so the
            // gallery and the overlaid buttons share that area.
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxSize()) {
                ExamplesGallery(
                    modifier = Modifier.fillMaxWidth(),
                    examples = examples,
                    pagerState = pagerState,
                    swipeableState = swipeableState,
                    imageModifier = Modifier.fillMaxSize()
                )
                // With zero or one example there is no other page to reach, so the buttons are not
                // drawn.
                if (examples.size > 1) {
                    PreviousDiamondButton(
                        modifier = Modifier.align(Alignment.CenterStart),
                        onClick = { OverScrollPreviousAction(coroutine, pagerState)() }
                    )
                    NextDiamondButton(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        onClick = { OverScrollNextAction(coroutine, pagerState)() }
                    )
                }
            }
            // Bound to the same pagerState as the gallery, so it follows both swipes and button
            // presses.
            VekaHorizontalPagerIndicator(
                pagerState,
                8.dp,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 20.dp)
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
private fun SmallSectionExamplesContent(examples: List<SectionExamplePreview>) {
    val coroutine = rememberCoroutineScope()
    val pagerState = rememberPagerState()
    val scrollState = rememberLazyListState()
    // rememberSaveable keeps the selection across recreation; it is seeded once with the pager's
    // page at first composition and later updated only through the helpers that receive it.
    val selectedId = rememberSaveable { mutableStateOf(pagerState.currentPage) }
    // Null only when no example's id equals the stored selection, which is seeded from the pager's
    // current page, as with an empty list.
    val preview = examples.firstOrNull { it.id == selectedId.value }
    // Same reject-and-launch pattern as the large layout, but these helpers also get the examples,
    // the thumbnail list state and the selection so they can update them.
    val swipeableState = rememberSwipeableState(SwipeDirection.NONE, confirmStateChange = {
        when (it) {
            SwipeDirection.LEFT ->
                coroutine.launch { SmallSectionSwipeableNextPage(pagerState, examples, scrollState, selectedId)() }
            SwipeDirection.RIGHT ->
                coroutine.launch { swipeToPrevious(pagerState, examples, scrollState, selectedId) }
            else -> Unit
        }
        false
    })

    // Keyed on Unit, so it runs once on entering composition, not on each selection change; it
    // scrolls the thumbnail list to the selected preview and is skipped when none matched.
    LaunchedEffect(Unit) {
        if (preview != null) scrollState.animateScrollToItem(examples.indexOf(preview))
    }

    Row(Modifier
        .padding(32.dp)
        .fillMaxSize()) {
        // The thumbnail list and spacer have fixed widths and this is the Row's only weighted
        // child, so the card takes all the remaining width.
        Card(
            modifier = Modifier
                .vekaBorder()
                .weight(6f),
            shape = RectangleShape
        ) {
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxSize()) {
                // Each image is inset by 32.dp inside its page here, unlike the large layout,
                // which fills the page.
                ExamplesGallery(
                    modifier = Modifier.fillMaxWidth(),
                    examples = examples,
                    pagerState = pagerState,
                    swipeableState = swipeableState,
                    imageModifier = Modifier
                        .fillMaxSize()
                        .padding(32.dp)
                )
                if (examples.size > 1) {
                    PreviousDiamondButton(
                        modifier = Modifier.align(Alignment.CenterStart),
                        onClick = {
                            SmallSectionPreviousPageClick(coroutine, pagerState, examples, scrollState, selectedId)()
                        }
                    )
                    NextDiamondButton(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        onClick = {
                            SmallSectionNextPageClick(coroutine, pagerState, examples, scrollState, selectedId)()
                        }
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(20.dp))
        // Fixed at 200.dp wide; each thumbnail is marked selected by comparing its id with the
        // saved selection.
        ExamplesPreviewList(
            examples = examples,
            scrollState = scrollState,
            modifier = Modifier
                .width(200.dp)
                .fillMaxHeight(),
            content = {
                ExamplesPreviewItem(
                    example = it.example,
                    isSelected = selectedId.value == it.id,
                    onClick = { SmallSectionItemClick(it, coroutine, selectedId, pagerState, scrollState)() }
                )
            }
        )
    }
}

/**
 * The swipeable anchors sit one pixel either side of rest, so a short horizontal drag is enough to
 * target LEFT or RIGHT, and the owner's confirmStateChange decides what happens. The outer Box
 * always fills the available space; the modifier parameter is applied to the pager inside it.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
fun ExamplesGallery(
    examples: List<SectionExamplePreview>,
    pagerState: PagerState,
    swipeableState: SwipeableState<SwipeDirection>,
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .swipeable(
                state = swipeableState,
                anchors = mapOf(
                    0f to SwipeDirection.NONE,
                    -1f to SwipeDirection.LEFT,
                    1f to SwipeDirection.RIGHT
                ),
                orientation = Orientation.Horizontal
            )
    ) {
        HorizontalPager(
            count = examples.size,
            modifier = modifier,
            state = pagerState,
            itemSpacing = 12.dp,
        ) { page ->
            val context = LocalContext.current
            // A new request is built per page at the largest image size, with a 250 ms crossfade
            // when it arrives.
            val url = ImageRequest.Builder(context)
                .data(examples[page].example.url)
                .size(getLargestImageSize())
                .crossfade(250)
                .build()
            // A spinner shows while loading and a warning icon on failure; ContentScale.Fit keeps
            // the whole image visible inside imageModifier's bounds.
            SubcomposeAsyncImage(
                model = url,
                contentDescription = examples[page].example.originalName,
                modifier = imageModifier,
                loading = { CircularProgressIndicator() },
                error = { Icon(Icons.Default.Warning, contentDescription = null) },
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * Spacers weighted 4:1:4 put the button in the middle ninth of the height: in a 450.dp tall area
 * the slot is 50.dp tall.
 */
@Composable
fun PreviousDiamondButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) = Column(modifier = modifier) {
    Spacer(modifier = Modifier.weight(4f))
    BoxWithConstraints(modifier = Modifier.weight(1f)) {
        // maxHeight of that slot becomes the button size, so the button scales with the gallery
        // height.
        DiamondBlueButton(
            modifier = Modifier.padding(start = 24.dp),
            size = maxHeight,
            onClick = onClick,
        ) { PreviousDiamondButtonIcon(this@BoxWithConstraints)() }
    }
    Spacer(modifier = Modifier.weight(4f))
}

/**
 * Mirrors PreviousDiamondButton with end padding; the icon is drawn as an extension on the
 * BoxWithConstraints scope.
 */
@Composable
fun NextDiamondButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) = Column(modifier = modifier) {
    Spacer(modifier = Modifier.weight(4f))
    BoxWithConstraints(modifier = Modifier.weight(1f)) {
        DiamondBlueButton(
            modifier = Modifier.padding(end = 24.dp),
            size = maxHeight,
            onClick = onClick,
        ) { this@BoxWithConstraints.NextDiamondIcon() }
    }
    Spacer(modifier = Modifier.weight(4f))
}

/**
 * Wraps the thumbnails in a white bordered card; content is called for each preview by the list
 * builder, and the caller decides how it is drawn.
 */
@Composable
fun ExamplesPreviewList(
    examples: List<SectionExamplePreview>,
    scrollState: LazyListState,
    modifier: Modifier = Modifier,
    content: @Composable (SectionExamplePreview) -> Unit
) {
    Card(
        modifier = modifier.vekaBorder(),
        backgroundColor = Color.White
    ) {
        // The smaller end padding (8.dp against 18.dp) sits beside the scrollbar, which reads the
        // same scrollState as the list, so programmatic scrolls move the knob too.
        LazyColumn(
            modifier = Modifier
                .background(color = Color.Transparent)
                .fillMaxSize()
                .padding(start = 18.dp, top = 18.dp, end = 8.dp, bottom = 18.dp)
                .scrollbar(scrollState, false, knobColor = ScrollBarColor),
            state = scrollState,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) { ExamplesLazyListBuilder(examples, content)(this) }
    }
}

/**
 * Draws one clickable thumbnail whose border animates between selected and unselected looks.
 */
@Composable
fun ExamplesPreviewItem(
    example: SectionFile,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The border colour animates on each change of isSelected rather than switching at once.
    val color by animateColorAsState(if (isSelected) VekaBlue else BorderColor)
    val context = LocalContext.current
    val url = ImageRequest.Builder(context)
        .data(example.url)
        .size(getLargestImageSize() / 4)
        .crossfade(250)
        .build()
    // Remembered so the same source survives recomposition; passing null as the indication below
    // means clicks show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    SubcomposeAsyncImage(
        model = url,
        contentDescription = example.originalName,
        modifier = Modifier
            .width(164.dp)
            .aspectRatio(2f)
            .border(if (isSelected) 2.dp else 1.dp, color, RectangleShape)
            .clickable(interactionSource, null, onClick = onClick),
        loading = { CircularProgressIndicator() },
        error = { Icon(Icons.Default.Warning, contentDescription = null) },
        contentScale = ContentScale.Crop
    )
}
