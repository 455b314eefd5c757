/*
 * Asks the title's requester to reveal it, suspending until the scroll request completes.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.foundation.relocation.BringIntoViewRequester

private suspend fun scrollTitleIntoView(
    bringIntoViewRequesterTitle: BringIntoViewRequester,
) {
    bringIntoViewRequesterTitle.bringIntoView()
}
