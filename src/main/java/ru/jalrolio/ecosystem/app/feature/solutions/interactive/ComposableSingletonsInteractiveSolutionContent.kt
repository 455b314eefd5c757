/*
 * Holds two composable lambdas for image-loading slots. One draws a 24 dp loading indicator while
 * the image loads. The other logs the load failure through Napier and shows a fixed crashed-image
 * drawable instead.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.interactive

import androidx.compose.foundation.layout.padding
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

internal object ComposableSingletonsInteractiveSolutionContent {
    /**
     * Loading slot: it receives the Loading state but does not read it, so every in-progress load
     * looks the same.
     */
    @JvmField
    val `lambda-1`: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        LoadingContent(size = 24.dp)
    }

    /**
     * Error slot: it logs the failure's throwable under the tag SectionExamples, then draws the
     * crashed-image drawable at 36 dp, fitted whole.
     */
    @JvmField
    val `lambda-2`: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = { state ->
        Napier.e(
            message = "Loading failed",
            throwable = state.result.throwable,
            tag = "SectionExamples",
        )
        AsyncImage(
            model = R.drawable.ic_image_crashed,
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 4.dp)
                .size(36.dp),
            contentScale = ContentScale.Fit,
        )
    }
}
