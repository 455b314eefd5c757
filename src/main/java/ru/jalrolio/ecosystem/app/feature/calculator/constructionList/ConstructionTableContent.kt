/*
 * Provides two composable slot lambdas for Coil's subcomposing image loader: one shows a 48 dp
 * spinner while loading, the other shows a crashed-image drawable at the same size.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionList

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
import ru.jalrolio.ecosystem.app.ui.kit.LoadingContent

internal val loading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    LoadingContent(size = 48.dp, strokeWidth = 2.dp)
}

/**
 * Logs the failure's throwable under the Calculator tag before drawing the fallback;
 * contentDescription is null, so accessibility services skip the placeholder.
 */
internal val error: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    Napier.e("Loading failed", it.result.throwable, "Calculator")
    AsyncImage(
        modifier = Modifier.size(48.dp),
        contentScale = ContentScale.Fit,
        model = R.drawable.ic_image_crashed,
        contentDescription = null
    )
}
