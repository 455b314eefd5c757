/*
 * Asks the requester to bring its attached element into view; as a suspend function it runs inside
 * a coroutine and waits for the scroll.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.one

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun stageOneCityBringIntoView3(
    stageOneCityBringIntoViewRequester: BringIntoViewRequester,
) {
    stageOneCityBringIntoViewRequester.bringIntoView()
}
