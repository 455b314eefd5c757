/*
 * Handles a tap on one preview. It marks that preview as selected, then moves the pager and the
 * lazy list to it. The preview id is also used as the page index and the item index.
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.jalrolio.ecosystem.app.feature.sections.examples.model.SectionExamplePreview

class SmallSectionItemClick (
    private val preview: SectionExamplePreview,
    private val coroutineScope: CoroutineScope,
    private val selectedId: MutableState<Int>,
    private val pagerState: PagerState,
    private val scrollState: LazyListState
    ) {

    operator fun invoke() {
        selectedId.value = preview.id
        // The two animations run one after the other in a single launched coroutine, so the list
        // starts scrolling only when the pager animation ends.
        coroutineScope.launch {
            pagerState.animateScrollToPage(preview.id)
            scrollState.animateScrollToItem(preview.id)
        }
    }
}
