/*
 * Moves to the next preview for a swipe gesture. It selects the preview at the pager's nextPage
 * index, then calls scrollAndSwipeToNext. Unlike the click handlers, it launches no coroutine of
 * its own.
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import com.google.accompanist.pager.PagerState

import ru.jalrolio.ecosystem.app.feature.sections.examples.model.SectionExamplePreview
import ru.jalrolio.ecosystem.app.ui.utils.nextPage
import ru.jalrolio.ecosystem.app.ui.utils.scrollAndSwipeToNext

class SmallSectionSwipeableNextPage (
    private val pagerState: PagerState,
    private val examples: List<SectionExamplePreview>,
    private val scrollState: LazyListState,
    private val selectedId: MutableState<Int>
    ) {

    /**
     * Being suspend, it runs in the caller's coroutine. It returns only after scrollAndSwipeToNext
     * returns.
     */
    suspend operator fun invoke() {
        val index = pagerState.nextPage
        selectedId.value = examples[index].id
        scrollAndSwipeToNext(
            pagerState = pagerState,
            scrollState = scrollState
        )
    }
}
