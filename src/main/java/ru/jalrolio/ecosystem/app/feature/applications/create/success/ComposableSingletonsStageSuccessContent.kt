package ru.jalrolio.ecosystem.app.feature.applications.create.success

import androidx.compose.runtime.Composable

/**
 * ComposableSingletons holder for the [ApplicationStageSuccessContent] composable.
 */
object ComposableSingletonsStageSuccessContent {
    /**
     * Composable lambda that shows [ApplicationStageSuccessContent] with a no-op callback.
     */
    internal val lambda1: @Composable () -> Unit = { ApplicationStageSuccessContent {} }
}
