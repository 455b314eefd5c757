/*
 * Suspends while the given requester brings its attached element into view within any enclosing
 * scrollable containers.
 */
package ru.jalrolio.ecosystem.app.ui.widget.dialog

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun bringTitleIntoView(request: BringIntoViewRequester) = request.bringIntoView()
