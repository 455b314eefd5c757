/*
 * Suspends while overScrollToNext runs on the pager, so callers need a coroutine.
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples

import com.google.accompanist.pager.PagerState
import ru.jalrolio.ecosystem.app.ui.utils.overScrollToNext

internal suspend fun swipeableOverScrollNext(pagerState: PagerState) {
    overScrollToNext(pagerState)
}
