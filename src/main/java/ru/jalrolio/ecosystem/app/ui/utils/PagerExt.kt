/*
 * Pager helpers that wrap around at both ends. nextPage and previousPage compute the neighbouring
 * index modulo pageCount. The suspend functions animate the pager, and optionally a LazyList of
 * previews, to that index, so they must be called from a coroutine.
 */
package ru.jalrolio.ecosystem.app.ui.utils

import androidx.compose.foundation.lazy.LazyListState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

// Paging past either end goes round to the other end (the "over-scroll"), so an index is always a page.

@OptIn(ExperimentalPagerApi::class)
val PagerState.nextPage: Int
    get() = if (pageCount == 0) 0 else (currentPage + 1) % pageCount

/**
 * Adding pageCount before the modulo keeps the result non-negative. On page 0 of 5, (0 - 1 + 5) %
 * 5 = 4, whereas (0 - 1) % 5 is -1 in Kotlin. With no pages, both properties return 0.
 */
@OptIn(ExperimentalPagerApi::class)
val PagerState.previousPage: Int
    get() = if (pageCount == 0) 0 else (currentPage - 1 + pageCount) % pageCount

/**
 * The previousPage property's getter already compiles to getPreviousPage(PagerState), so this
 * function needs another JVM name.
 */
@OptIn(ExperimentalPagerApi::class)
@JvmName("previousPageOf")
fun PagerState.getPreviousPage(): Int = previousPage

/**
 * nextPage is read when the call starts; from the last page, page 4 of 5, it animates back to page
 * 0.
 */
@OptIn(ExperimentalPagerApi::class)
suspend fun overScrollToNext(pagerState: PagerState) = pagerState.animateScrollToPage(pagerState.nextPage)

@OptIn(ExperimentalPagerApi::class)
suspend fun overScrollToPrevious(pagerState: PagerState) = pagerState.animateScrollToPage(pagerState.previousPage)

/** Moves the pager and its list of previews to the next page together. */
@OptIn(ExperimentalPagerApi::class)
suspend fun scrollAndSwipeToNext(pagerState: PagerState, scrollState: LazyListState) {
    // The target is read once, before either animation, so both move to the same index even though
    // the pager's state changes while it animates. animateScrollToItem suspends until it finishes,
    // so the list moves first and the pager moves after it.
    val page = pagerState.nextPage
    scrollState.animateScrollToItem(page)
    pagerState.animateScrollToPage(page)
}

@OptIn(ExperimentalPagerApi::class)
suspend fun scrollAndSwipeToPrevious(pagerState: PagerState, scrollState: LazyListState) {
    // Same order as the next-page variant: the index is computed once, then the list scrolls, then
    // the pager.
    val page = pagerState.previousPage
    scrollState.animateScrollToItem(page)
    pagerState.animateScrollToPage(page)
}

/**
 * This member-style form has the same JVM signature as the top-level function above, so JvmName
 * keeps them apart.
 */
@OptIn(ExperimentalPagerApi::class)
@JvmName("scrollAndSwipeToPreviousOf")
suspend fun PagerState.scrollAndSwipeToPrevious(scrollState: LazyListState) =
    scrollAndSwipeToPrevious(this, scrollState)
