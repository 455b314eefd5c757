/*
 * Fills the error slot of a Coil subcomposed image. It logs the failure through Napier at error
 * level with the error result's throwable attached. It then draws a 120 dp crashed-image
 * placeholder.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import io.github.aakira.napier.Napier
import ru.jalrolio.ecosystem.app.ui.kit.ImageCrashedContent

internal val sectionMainInfoImageError: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    Napier.e(
        message = "Loading failed",
        tag = "SectionExamples",
        throwable = it.result.throwable
    )
    ImageCrashedContent(size = 120.dp)
}
