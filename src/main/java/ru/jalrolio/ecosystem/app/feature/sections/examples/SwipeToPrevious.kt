/*
 * Steps the examples pager back by one page. It first stores the previous page's example id as the
 * selection, then passes the list state to scrollAndSwipeToPrevious.
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import ru.jalrolio.ecosystem.app.feature.sections.examples.model.SectionExamplePreview
import ru.jalrolio.ecosystem.app.ui.utils.getPreviousPage
import ru.jalrolio.ecosystem.app.ui.utils.scrollAndSwipeToPrevious

@ExperimentalPagerApi
internal suspend fun swipeToPrevious(
    pagerState: PagerState,
    examples: List<SectionExamplePreview>,
    scrollState: LazyListState,
    selectedId: MutableState<Int>
) {
    val previousPage = pagerState.getPreviousPage()
    // The selection changes before the suspending scroll starts. previousPage must be a valid
    // index into examples, or this throws.
    selectedId.value = examples[previousPage].id
    pagerState.scrollAndSwipeToPrevious(scrollState)
}
