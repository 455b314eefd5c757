/*
 * Suspending pass-through to overScrollToPrevious that must run inside a coroutine.
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples

import com.google.accompanist.pager.PagerState
import ru.jalrolio.ecosystem.app.ui.utils.overScrollToPrevious

internal suspend fun swipeableOverScrollPrevious(pagerState: PagerState) {
    overScrollToPrevious  (pagerState)
}
