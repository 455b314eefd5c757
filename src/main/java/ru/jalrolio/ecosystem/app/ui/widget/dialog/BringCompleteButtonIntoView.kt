/*
 * Suspends until the requester's attached element has been scrolled into view by its scrollable
 * ancestors, wrapping the experimental opt-in.
 */
package ru.jalrolio.ecosystem.app.ui.widget.dialog

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun bringCompleteButtonIntoView(request: BringIntoViewRequester) = request.bringIntoView()
