/*
 * Suspends until the complete button's requester has scrolled its parents enough to show it.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.foundation.relocation.BringIntoViewRequester

private suspend fun scrollCompleteButtonIntoView(
    bringIntoViewRequesterCompleteButton: BringIntoViewRequester,
) {
    bringIntoViewRequesterCompleteButton.bringIntoView()
}
