/*
 * Provides a failure slot for Coil's subcomposed async image, which shows a local fallback icon
 * when loading fails.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImagePainter
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImageScope

import io.github.aakira.napier.Napier

import ru.jalrolio.ecosystem.app.R

/**
 * Inside SubcomposeAsyncImageScope, contentDescription belongs to the enclosing image and goes
 * into the Napier tag. The fallback icon is 56 dp, fitted, and has no description.
 */
object WindowPreviewCardContentPreviews {
    // Error slot: logs the failure and shows a placeholder icon
    val imageErrorSlot: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
        Napier.e("Preview Window: Loading failed", it.result.throwable, "Preview: $contentDescription")
        AsyncImage(
            model = R.drawable.ic_image_crashed,
            modifier = Modifier
                .size(56.dp),
            contentScale = ContentScale.Fit,
            contentDescription = null,
        )
    }
}
