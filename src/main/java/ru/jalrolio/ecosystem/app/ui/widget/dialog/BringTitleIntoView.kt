package ru.jalrolio.ecosystem.app.ui.widget.dialog

import androidx.compose.foundation.relocation.BringIntoViewRequester

/**
 * Suspends until the relocation finishes, so call it from a coroutine.
 */
internal suspend fun bringTitleIntoView(request: BringIntoViewRequester) = request.bringIntoView()
