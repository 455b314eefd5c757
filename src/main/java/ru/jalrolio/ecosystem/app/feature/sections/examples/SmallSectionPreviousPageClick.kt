/*
 * Handles a tap on the previous-page control. In a launched coroutine it reads the pager's
 * previousPage index and selects the preview at that position. It then passes pager and list
 * movement to scrollAndSwipeToPrevious.
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.jalrolio.ecosystem.app.feature.sections.examples.model.SectionExamplePreview
import ru.jalrolio.ecosystem.app.ui.utils.previousPage
import ru.jalrolio.ecosystem.app.ui.utils.scrollAndSwipeToPrevious

class SmallSectionPreviousPageClick (
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val examples: List<SectionExamplePreview>,
    private val scrollState: LazyListState,
    private val selectedId: MutableState<Int>
    ) {

    operator fun invoke() {
        coroutineScope.launch {
            val index = pagerState.previousPage
            // Selection uses the preview's id at the previousPage position and is updated before
            // the scroll runs. List indexing throws if that position is outside examples.
            selectedId.value = examples[index].id
            scrollAndSwipeToPrevious(
                pagerState = pagerState,
                scrollState = scrollState
            )
        }
    }
}
