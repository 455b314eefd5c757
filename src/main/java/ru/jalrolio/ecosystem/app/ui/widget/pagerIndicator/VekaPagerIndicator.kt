/*
 * Draws a page-position indicator for an Accompanist pager, using the app's blue for the current
 * page and dots whose width and height both equal indicatorSize.
 */
package ru.jalrolio.ecosystem.app.ui.widget.pagerIndicator

import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue

@OptIn(ExperimentalPagerApi::class)
@Composable
fun VekaHorizontalPagerIndicator(
    pagerState: PagerState,
    indicatorSize: Dp,
    modifier: Modifier = Modifier
) {
    // Cutting every corner by half the side length meets the cuts at each side's midpoint, so each
    // dot is a diamond. For example, 8.dp gives 4.dp cuts. The inactive color is left to the
    // library default.
    HorizontalPagerIndicator(
        pagerState = pagerState,
        modifier = modifier,
        activeColor = VekaBlue,
        indicatorWidth = indicatorSize,
        indicatorHeight = indicatorSize,
        indicatorShape = CutCornerShape(indicatorSize.div(2))
    )
}
