/*
 * Logs failed Coil image loads through Napier at error level under the ApplicationDetails tag,
 * attaching the failure's throwable.
 */
package ru.jalrolio.ecosystem.app.feature.applications.details

import coil.compose.AsyncImagePainter
import io.github.aakira.napier.Napier

private object LoadFailureLogger : (AsyncImagePainter.State.Error) -> Unit {

    override fun invoke(t: AsyncImagePainter.State.Error) {
        Napier.e(
            message = "Loading failed",
            throwable = t.result.throwable,
            tag = "ApplicationDetails",
        )
    }
}
