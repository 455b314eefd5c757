/*
 * Suspends while the title's requester scrolls its parents until the title shows.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.foundation.relocation.BringIntoViewRequester

private suspend fun scrollTitleIntoView(
    bringIntoViewRequesterTitle: BringIntoViewRequester,
) {
    bringIntoViewRequesterTitle.bringIntoView()
}
