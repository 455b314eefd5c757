/*
 * Turns the suspending overScrollToPrevious on the pager into a plain () -> Unit callback for
 * callers that cannot suspend.
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.app.ui.utils.overScrollToPrevious

internal class OverScrollPreviousAction(private val scope: CoroutineScope,
                                       private val pagerState: PagerState) : () -> Unit {
    override fun invoke() {
        // Launches one coroutine per call and returns without waiting for it.
        scope.launch {
            overScrollToPrevious(pagerState)
        }
    }
}
