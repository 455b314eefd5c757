package ru.jalrolio.ecosystem.app.ui.widget.dialog

import androidx.compose.foundation.relocation.BringIntoViewRequester

/**
 * Same as bringTitleIntoView; suspends, so call it from a coroutine.
 */
internal suspend fun bringTitleIntoViewAlt(request: BringIntoViewRequester) = request.bringIntoView()
