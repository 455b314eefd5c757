/*
 * Turns the suspending overScrollToNext on the pager into a plain () -> Unit callback.
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.app.ui.utils.overScrollToNext

internal class OverScrollNextAction(private val scope: CoroutineScope,
                                   private val pagerState: PagerState) : () -> Unit {
    override fun invoke() {
        // Each call launches its own coroutine in scope and returns at once.
        scope.launch {
            overScrollToNext(pagerState)
        }
    }
}
