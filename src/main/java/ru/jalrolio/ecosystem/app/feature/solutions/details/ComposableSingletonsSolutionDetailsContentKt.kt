package ru.jalrolio.ecosystem.app.feature.solutions.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import io.github.aakira.napier.Napier
import ru.jalrolio.ecosystem.app.ui.kit.ImageCrashedContent
import ru.jalrolio.ecosystem.app.ui.kit.LoadingContent

/**
 * Loading and error slots of the solution image.
 */
public object ComposableSingletonsSolutionDetailsContentKt {
  /**
   * Shown while the image is loading.
   */
  internal val lambda_1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    LoadingContent()
  }

  /**
   * Logs the failure and shows the crashed-image placeholder.
   */
  internal val lambda_2: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    Napier.e("Loading failed", it.result.throwable, "SolutionDetails")
    ImageCrashedContent(size = 120.dp)
  }
}
