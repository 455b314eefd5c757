/*
 * Holds four reusable slot lambdas for Coil's SubcomposeAsyncImage: two show a loading indicator,
 * and two log the failed request's throwable through Napier under the "SectionExamples" tag before
 * showing an error placeholder. lambda1 and lambda2 are the larger pair (default loader, 120 dp
 * crashed content), and lambda3 and lambda4 the smaller one (32 dp loader, 48 dp icon).
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import io.github.aakira.napier.Napier
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.kit.ImageCrashedContent
import ru.jalrolio.ecosystem.app.ui.kit.LoadingContent

internal val lambda1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    LoadingContent()
}

internal val lambda2: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    Napier.e(message = "Loading failed", throwable = it.result.throwable, tag = "SectionExamples")
    ImageCrashedContent(size = 120.dp)
}

internal val lambda3: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    LoadingContent(size = 32.dp)
}

/**
 * Instead of ImageCrashedContent, this draws the bundled crashed-image drawable through a nested
 * AsyncImage at a fixed 48 dp with Fit scaling and no content description.
 */
internal val lambda4: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    Napier.e(message = "Loading failed", throwable = it.result.throwable, tag = "SectionExamples")
    AsyncImage(
        model = R.drawable.ic_image_crashed,
        contentDescription = null,
        modifier = Modifier.size(48.dp),
        contentScale = ContentScale.Fit
    )
}
