/*
 * Shows a centered error screen: an icon, a one-line bold title, a centered message and a retry
 * button. The title, message and image come from the caller, and the button label comes from
 * string resources. The preview shows it with sample no-internet content.
 */
package ru.jalrolio.ecosystem.app.ui.kit

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.theme.exceptionMessageColor
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton

/**
 * The caller's modifier goes on the outer Box before fillMaxSize. onRetryClick is handed straight
 * to the button and runs only when it is pressed.
 */
@Composable
fun ExceptionContent(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    @DrawableRes image: Int,
    onRetryClick: () -> Unit,
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // contentDescription is null, so accessibility services skip the icon and rely on the
            // texts below.
            Image(painter = painterResource(id = image), contentDescription = null, modifier = Modifier.size(104.dp))

            // maxLines = 1 keeps the title to one line, so longer wording belongs in message.
            Text(
                text = title,
                modifier = Modifier.padding(top = 40.dp),
                color = vekaBlue,
                fontSize = 21.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = VekaCera.fontFamily,
                maxLines = 1,
            )

            // The 400 dp width is a request that the parent's constraints can narrow. Inside it
            // the message wraps and each line is centered, so the preview's two-part message shows
            // as two centered lines.
            Text(
                text = message,
                modifier = Modifier
                    .width(400.dp)
                    .padding(top = 8.dp),
                color = exceptionMessageColor,
                fontSize = 14.sp,
                fontFamily = VekaCera.fontFamily,
                textAlign = TextAlign.Center,
            )

            // Gives the same 40 dp gap below the message as the padding above the title.
            Spacer(modifier = Modifier.height(40.dp))

            BlueFilledButton(
                text = stringResource(R.string.common_refreshPage),
                onClick = onRetryClick,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ExceptionContentPreview() {
    // The theme wrapper renders the preview with the app's theme, and the retry callback does
    // nothing here.
    VekaTheme {
        ExceptionContent(
            title = "Отсутствует интернет-соединение",
            message =
                "Попробуйте обновить страницу" +
                    "\n" +
                    "или проверьте работу Интернета",
            image = R.drawable.ic_no_internet,
            onRetryClick = {},
        )
    }
}
