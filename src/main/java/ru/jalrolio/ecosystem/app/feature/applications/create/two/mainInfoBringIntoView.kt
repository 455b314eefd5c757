package ru.jalrolio.ecosystem.app.feature.applications.create.two

import androidx.compose.foundation.relocation.BringIntoViewRequester

// Прокручивает блок основной информации в видимую область.
internal suspend fun BringIntoViewRequester.mainInfoBringIntoView() {
    // Suspends, so call it from a coroutine rather than during composition.
    bringIntoView()
}
