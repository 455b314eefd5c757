/*
 * Fills a Coil subcomposed image's loading slot by drawing LoadingContent; the scope receiver and
 * loading state go unused.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import ru.jalrolio.ecosystem.app.ui.kit.LoadingContent

internal val sectionMainInfoImageLoading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    LoadingContent()
}
