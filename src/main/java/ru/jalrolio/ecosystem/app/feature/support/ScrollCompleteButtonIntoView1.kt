package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.foundation.relocation.BringIntoViewRequester

private suspend fun scrollCompleteButtonIntoView(
    bringIntoViewRequesterCompleteButton: BringIntoViewRequester,
) {
    // Suspends until the complete button has been brought on screen.
    bringIntoViewRequesterCompleteButton.bringIntoView()
}
