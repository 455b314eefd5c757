/*
 * Asks the complete button's BringIntoViewRequester to scroll enclosing containers until it is
 * visible; must run inside a coroutine.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
private suspend fun scrollCompleteButtonIntoView(
    bringIntoViewRequesterCompleteButton: BringIntoViewRequester,
) {
    bringIntoViewRequesterCompleteButton.bringIntoView()
}
