package ru.jalrolio.ecosystem.app.feature.applications.create.two

import androidx.compose.foundation.relocation.BringIntoViewRequester

// Прокручивает первый ряд полей в видимую область.
internal suspend fun BringIntoViewRequester.firstFieldsRowBringIntoViewB() {
    // Same as the A variant; the receiver requester decides which row scrolls.
    bringIntoView()
}
