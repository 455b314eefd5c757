/*
 * Maps an ErrorState onto ExceptionContent: it turns the title and description into text using the
 * current Android context. The image resource and the reload callback come directly from the
 * state.
 */
package ru.jalrolio.ecosystem.app.ui.kit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import ru.jalrolio.ecosystem.library.utils.ErrorState

@Composable
fun ErrorContent(
    modifier: Modifier = Modifier,
    errorState: ErrorState,
) {
    val title = errorState.title
    val description = errorState.description
    ExceptionContent(
        modifier = modifier,
        title = title.toString(LocalContext.current),
        message = description.toString(LocalContext.current),
        image = errorState.image.drawableResId,
        onRetryClick = errorState.onReload
    )
}
