/*
 * Holds two composable slot lambdas for Coil's subcompose image loading: one draws a loading
 * indicator while the image loads, and the other handles a failed load.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionTypeList

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImagePainter
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImageScope

import io.github.aakira.napier.Napier

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.kit.LoadingContent

internal object ComposableSingletonsConstructionTypeContent {
    /**
     * The Loading state it receives is ignored; only a fixed 56 dp indicator is drawn.
     */
    var `lambda-1`: @Composable() (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit) =
        {
            LoadingContent(
                size = 56.dp
            )
        }

    /**
     * Logs the failure's throwable through Napier under the tag SectionExamples, then draws the
     * local ic_image_crashed drawable in place of the image, fitted and padded 20 dp vertically.
     */
    var `lambda-2`: @Composable() (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit) =
        { it: AsyncImagePainter.State.Error ->
            Napier.e(
                tag    = "SectionExamples",
                message = "Loading failed",
                throwable = it.result.throwable
            )

            AsyncImage(
                model = R.drawable.ic_image_crashed,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.padding(vertical = 20.dp).fillMaxHeight()
            )
        }
}
