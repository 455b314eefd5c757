/*
 * Brings the title into view through its BringIntoViewRequester, suspending while enclosing scroll
 * containers move; call it from a coroutine.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
private suspend fun scrollTitleIntoView(
    bringIntoViewRequesterTitle: BringIntoViewRequester,
) {
    bringIntoViewRequesterTitle.bringIntoView()
}
