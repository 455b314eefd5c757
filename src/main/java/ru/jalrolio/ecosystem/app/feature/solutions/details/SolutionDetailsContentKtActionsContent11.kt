/*
 * Logs a failed image load, with its throwable, under the SolutionDetails tag.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.details

import coil.compose.AsyncImagePainter
import io.github.aakira.napier.Napier

internal val errorHandler: (AsyncImagePainter.State.Error) -> Unit = {
    Napier.e("Loading failed", it.result.throwable, "SolutionDetails")
}
