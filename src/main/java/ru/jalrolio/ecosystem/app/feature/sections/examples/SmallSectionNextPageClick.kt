/*
 * Handles a tap on the next-page control. In a launched coroutine it reads the pager's nextPage
 * index and selects the preview at that position. It then hands the pager and list movement to
 * scrollAndSwipeToNext.
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.jalrolio.ecosystem.app.feature.sections.examples.model.SectionExamplePreview
import ru.jalrolio.ecosystem.app.ui.utils.nextPage
import ru.jalrolio.ecosystem.app.ui.utils.scrollAndSwipeToNext

class SmallSectionNextPageClick (
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val examples: List<SectionExamplePreview>,
    private val scrollState: LazyListState,
    private val selectedId: MutableState<Int>
    ) {

    operator fun invoke() {
        coroutineScope.launch {
            val index = pagerState.nextPage
            // The id of examples[index] is stored, not the index itself. It is set before the
            // scroll is awaited. Kotlin's List indexing throws if nextPage is not a valid position
            // in examples.
            selectedId.value = examples[index].id
            scrollAndSwipeToNext(
                pagerState = pagerState,
                scrollState = scrollState
            )
        }
    }
}
