/*
 * Suspends until Compose brings the element attached to this requester into view; it only
 * delegates to bringIntoView.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.two

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

// Прокручивает первый ряд полей в видимую область.
@OptIn(ExperimentalFoundationApi::class)
internal suspend fun BringIntoViewRequester.firstFieldsRowBringIntoViewA() {
    bringIntoView()
}
