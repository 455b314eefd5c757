/*
 * Renders a two-slide onboarding card, centred in a vertically scrollable box, around a pager that
 * the user cannot swipe. Slides change only when the pager state passed in by the caller is
 * scrolled. The back arrow on the second slide does this here by animating to the first slide.
 * Moving forward is left entirely to the caller's next-slide callback. The button area reads the
 * same pager state: a single next button on page 0, and a sign-in / to-app pair on any other page.
 * Private helpers fix font, size and colour for the slide text, and a separate lazy-row dot
 * indicator and a preview are defined alongside.
 */
package ru.jalrolio.ecosystem.app.feature.auth.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

import kotlinx.coroutines.launch

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.gray
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueOutlineButton
import ru.jalrolio.ecosystem.app.ui.widget.pagerIndicator.VekaHorizontalPagerIndicator
import ru.jalrolio.ecosystem.app.ui.widget.text.TitleText
import ru.jalrolio.ecosystem.library.MR

@Composable
fun OnboardingContent(
    pagerState: PagerState,
    onNextSlideClick: () -> Unit,
    onSignInClick: () -> Unit,
    onToAppClick: () -> Unit,
) {
    // Pager index maps to a slide through this list's order, and the pager's page count is its
    // size, so a slide added here becomes another page.
    val pages = listOf(OnboardingPages.FIRST, OnboardingPages.SECOND)
    // The scope follows this composition, so a back animation still running when the screen leaves
    // composition is cancelled with it.
    val scope = rememberCoroutineScope()
    // The animation suspends, so it must run in a coroutine. The target is FIRST's ordinal, which
    // lands on the first slide only while the enum order matches the order of the list above.
    val onBackClick: () -> Unit = {
        scope.launch { pagerState.animateScrollToPage(OnboardingPages.FIRST.ordinal) }
    }
    // Vertical scrolling keeps the whole card reachable when it is taller than the screen, and the
    // Box centres the card horizontally.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center,
    ) {
        // The width modifier comes last, so the card's content is 478dp wide regardless of screen
        // width.
        Card(
            modifier = Modifier
                .padding(vertical = 36.dp)
                .vekaBorder()
                .width(478.dp),
            shape = RectangleShape
        ) {
            // There is no top padding because each slide supplies its own top spacing: 30dp around
            // the image on the first slide, 32dp above the arrow on the second.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(
                    start = 32.dp,
                    end = 32.dp,
                    bottom = 32.dp
                )
            ) {
                // With user scrolling disabled, swipes do nothing, and only calls on pagerState
                // move between slides.
                HorizontalPager(
                    count = pages.size,
                    modifier = Modifier.fillMaxWidth(),
                    state = pagerState,
                    verticalAlignment = Alignment.Top,
                    userScrollEnabled = false
                ) { pageIndex ->
                    when (pages[pageIndex]) {
                        OnboardingPages.FIRST -> OnboardingFirstPage()
                        OnboardingPages.SECOND -> OnboardingSecondPage(onBackClick)
                    }
                }
                // Driven by the same pagerState, so it tracks whichever slide is shown.
                VekaHorizontalPagerIndicator(
                    pagerState,
                    8.dp,
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 0.dp, top = 18.dp, end = 0.dp, bottom = 20.dp)
                )
                // This compares against the literal 0 instead of FIRST's ordinal. Every page other
                // than 0 gets the two-button row.
                if (pagerState.currentPage == 0) {
                    val next = stringResource(id = R.string.common_next)
                    // Nothing here scrolls the pager forward, so the caller must advance
                    // pagerState itself inside onNextSlideClick.
                    BlueFilledButton(text = next, modifier = Modifier.fillMaxWidth()) { onNextSlideClick() }
                } else {
                    // Both buttons take weight 1f and split what is left after the 16dp gap. With
                    // 478dp minus 64dp of column padding there are 414dp; minus 16dp, that gives
                    // 199dp each.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val signIn = stringResource(id = R.string.auth_login_to_account)
                        BlueOutlineButton(
                            signIn,
                            onSignInClick,
                            Modifier.fillMaxWidth().weight(1f),
                        )
                        val toApp = stringResource(id = R.string.auth_onboarding_to_app)
                        BlueFilledButton(text = toApp, modifier = Modifier.fillMaxWidth().weight(1f)) { onToAppClick() }
                    }
                }
            }
        }
    }
}

@Composable
fun OnboardingFirstPage() {
    // The four strings become four bulleted rows, in this order.
    val markerTexts = listOf(
        stringResource(id = R.string.onbparding_first_text03),
        stringResource(id = R.string.onbparding_first_text04),
        stringResource(id = R.string.onbparding_first_text05),
        stringResource(id = R.string.onbparding_first_text06),
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null contentDescription marks the illustration as decorative to accessibility
        // services.
        Image(
            painter = painterResource(MR.images.support_illustration.drawableResId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp, vertical = 30.dp)
        )
        OnboardingTitle(text = stringResource(id = R.string.onbparding_first_title), modifier = Modifier.padding(bottom = 12.dp))
        OnboardingText(text = stringResource(id = R.string.onbparding_first_text01))
        OnboardingSubTitle(
            text = stringResource(id = R.string.onbparding_first_text02),
            modifier = Modifier.padding(
                top = 10.dp,
                bottom = 8.dp
            )
        )
        // The spacer follows every row, including the last, so 6dp also trails the final bullet.
        markerTexts.forEach {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The row aligns to Top, so a 5dp top padding moves the 8dp marker down from the
                // text's top edge. The 6dp end padding separates it from the text.
                Marker(
                    Modifier.padding(
                        start = 0.dp,
                        top = 5.dp,
                        end = 6.dp,
                        bottom = 0.dp
                    )
                )
                OnboardingText(text = it)
            }
            Spacer(Modifier.height(6.dp))
        }
    }
}

@Composable
fun OnboardingSecondPage(onBackClick: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This arrow is the only control that returns to the first slide. It has no content
        // description.
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null,
            tint = gray,
            modifier = Modifier
                .padding(top = 32.dp)
                .clickable(onClick = onBackClick)
        )
        // Equal 60dp spacers above the title and below the text set the height of this slide's
        // content.
        Spacer(Modifier.height(60.dp))
        OnboardingTitle(text = stringResource(id = R.string.onbparding_second_title), modifier = Modifier.padding(bottom = 12.dp))
        OnboardingText(text = stringResource(id = R.string.onbparding_second_text))
        Spacer(Modifier.height(60.dp))
    }
}

/**
 * The caller's modifier is applied before fillMaxWidth, so padding passed in stays outside. The
 * title always spans the column, which lets TextAlign.Center centre it across the card.
 */
@Composable
private fun OnboardingTitle(
    modifier: Modifier = Modifier,
    text: String,
) {
    TitleText(
        text = text,
        modifier = modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.W700,
        fontSize = 20.sp,
        color = vekaBlue
    )
}

@Composable
private fun OnboardingSubTitle(
    modifier: Modifier = Modifier,
    text: String,
) {
    // Matches the body text in font, size and line height. Only the colour differs, vekaBlue here
    // against darkBlue.
    Text(
        text = text,
        modifier = modifier,
        fontFamily = VekaCera.fontFamily,
        fontSize = 13.sp,
        lineHeight = 17.sp,
        color = vekaBlue
    )
}

@Composable
private fun OnboardingText(
    modifier: Modifier = Modifier,
    text: String,
) {
    // The 17sp line height on 13sp text is shared with the subtitle.
    Text(
        text = text,
        modifier = modifier,
        fontFamily = VekaCera.fontFamily,
        fontSize = 13.sp,
        lineHeight = 17.sp,
        color = darkBlue
    )
}

@Composable
private fun Marker(
    modifier: Modifier,
) {
    // Cutting each corner of the 8dp square by 50 percent meets the cuts at the edge midpoints, so
    // the marker draws as a diamond.
    Box(
        modifier = modifier
            .size(8.dp)
            .clip(CutCornerShape(50))
            .background(vekaBlue)
    )
}

@Composable
fun DotsIndicator(
    dotsCount: Int,
    selectedIndex: Int,
    selectedColor: Color,
    unselectedColor: Color,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = if (!reverseLayout) Arrangement.Start else Arrangement.End,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
) {

    // Wrapping width and height sizes the row to its dots instead of stretching it to the parent.
    LazyRow(
        modifier = modifier.wrapContentWidth().wrapContentHeight(),
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        flingBehavior = flingBehavior
    ) {
        // Exactly one dot is coloured selectedColor when selectedIndex lies in 0 until dotsCount.
        // Any other value leaves every dot unselected, and a count of 0 draws nothing.
        items(dotsCount) { index ->
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .clip(CutCornerShape(50))
                    .background(
                        if (index == selectedIndex) selectedColor else unselectedColor,
                    )
            )
            // Each dot except the last is followed by a spacer with 4dp padding on both sides, 8dp
            // in total. Three dots therefore measure 10+8+10+8+10 = 46dp.
            if (index != dotsCount - 1){
                Spacer(Modifier.padding(horizontal = 4.dp))
            }
        }
    }
}

@Preview
@Composable
fun OnboardingContentPreview() {
    // rememberPagerState starts on page 0, so the preview shows the first slide and the single
    // next button. The callbacks are no-ops, so its buttons do nothing.
    OnboardingContent(
        pagerState = rememberPagerState(),
        onNextSlideClick = {},
        onSignInClick = {},
        onToAppClick = {},
    )
}
