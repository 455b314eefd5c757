/*
 * Suspends while asking scrollable parents to reveal the element the requester is attached to, and
 * returns once that request has been handled.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.one

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun stageOneCityBringIntoView2(
    stageOneCityBringIntoViewRequester: BringIntoViewRequester,
) {
    stageOneCityBringIntoViewRequester.bringIntoView()
}
