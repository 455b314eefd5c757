/*
 * Scrolls the requester's attached element into view, suspending the caller until the request
 * completes, so it must be called from a coroutine.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.one

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun stageOneCityBringIntoView1(
    stageOneCityBringIntoViewRequester: BringIntoViewRequester,
) {
    stageOneCityBringIntoViewRequester.bringIntoView()
}
