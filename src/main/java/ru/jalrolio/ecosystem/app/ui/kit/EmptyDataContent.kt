/*
 * Renders the empty-data state by passing everything to ExceptionContent with a fixed empty-data
 * drawable. The config overload unpacks an EmptyDataConfig into the parameter overload. That
 * overload turns both StringDesc values into text using the current Android context before handing
 * them on.
 */
package ru.jalrolio.ecosystem.app.ui.kit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import dev.icerock.moko.resources.desc.StringDesc
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme

@Composable
fun EmptyDataContent(config: EmptyDataConfig) {
    // Uses the default Modifier, so callers that need layout changes must call the other overload.
    EmptyDataContent(
        title = config.title,
        message = config.description,
        onRetryClick = config.onRetryClick,
    )
}

@Composable
fun EmptyDataContent(
    modifier: Modifier = Modifier,
    title: StringDesc,
    message: StringDesc,
    onRetryClick: () -> Unit,
) {
    // Text is resolved from LocalContext whenever this function composes.
    ExceptionContent(
        modifier = modifier,
        title = title.toString(LocalContext.current),
        message = message.toString(LocalContext.current),
        image = R.drawable.ic_empty_data,
        onRetryClick = onRetryClick
    )
}

@Preview
@Composable
fun EmptyDataContentPreview() {
    VekaTheme {

    }
}
