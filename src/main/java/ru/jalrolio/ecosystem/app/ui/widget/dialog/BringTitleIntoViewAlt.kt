/*
 * Suspends until the requester has asked enclosing scrollable containers to make its attached
 * element fully visible on screen.
 */
package ru.jalrolio.ecosystem.app.ui.widget.dialog

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun bringTitleIntoViewAlt(request: BringIntoViewRequester) = request.bringIntoView()
