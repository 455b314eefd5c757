/*
 * Shows an image from any source Coil can load at a fixed square size. A spinner shows while it
 * loads, and a fallback icon shows if it fails. The decode size matches the display size in
 * pixels, and the image fades in over 250 ms. Failures are logged with the content description as
 * the tag.
 */
package ru.jalrolio.ecosystem.app.ui.widget.image

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import io.github.aakira.napier.Napier
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.kit.LoadingContent

@Composable
fun CoilImage(
    modifier: Modifier = Modifier,
    imageSource: Any?,
    imageSize: Int,
    tint: Color = Color.Transparent,
    loadingSize: Dp = imageSize.dp,
    loadingStrokeWidth: Dp = 2.dp,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null,
) {

    val context = LocalContext.current
    val density = LocalDensity.current
    // The decode size is imageSize in dp converted to pixels, so 48 at density 2.0 gives a
    // 96-pixel request.
    val request = ImageRequest.Builder(context)
        .data(imageSource)
        .size(with(density) { imageSize.dp.roundToPx() })
        .crossfade(250)
        .build()

    // Transparent, the default, means no tint, so a fully transparent tint cannot be applied.
    SubcomposeAsyncImage(
        model = request,
        loading = { LoadingContent(strokeWidth = loadingStrokeWidth, size = loadingSize) },
        error = { state ->
            Napier.e(
                message = "Loading failed",
                throwable = state.result.throwable,
                tag = "CoilImage: $contentDescription"
            )

            AsyncImage(
                modifier = Modifier.size(imageSize.dp),
                model = R.drawable.ic_image_crashed,
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        },
        contentDescription = contentDescription,
        modifier = modifier.size(imageSize.dp),
        contentScale = contentScale,
        colorFilter = if (tint == Color.Transparent) null else ColorFilter.tint(tint),
    )
}
