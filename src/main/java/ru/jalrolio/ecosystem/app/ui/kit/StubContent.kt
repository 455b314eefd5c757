/*
 * Shows a centred placeholder made of one Column: an illustration, a description text and, only
 * when a button title is passed, a gap and a filled button that calls the given handler. The
 * description falls back to a string resource. The caller's modifier sizes only the outer Column,
 * and the image height is a fraction of that Column's height.
 */
package ru.jalrolio.ecosystem.app.ui.kit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.primaryTextColor
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.text.SubtitleText
import ru.jalrolio.ecosystem.library.MR

// Заглушка "в разработке": иллюстрация, описание и необязательная кнопка по центру.

@Composable
fun StubContent(
    modifier: Modifier = Modifier,
    description: String = stringResource(R.string.common_development_description),
    buttonTitle: String? = null,
    onButtonClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Равные spacers сверху и снизу держат контент по центру по вертикали.
        Spacer(modifier = Modifier.weight(1f))
        // Padding sits inside the height cap, so the 24dp gap counts toward the 440dp. For a
        // Column 800dp tall, 0.6 × 800 = 480 is capped to 440, leaving 416dp of image. For a
        // Column 500dp tall, the image gets 300 − 24 = 276dp.
        Image(
            painter = painterResource(MR.images.stub_illustration.drawableResId),
            contentDescription = null,
            // По высоте (FillHeight): 60% доступной высоты, но не больше 440dp.
            modifier = Modifier
                .fillMaxHeight(0.6f)
                .heightIn(max = 440.dp)
                .padding(bottom = 24.dp),
            contentScale = ContentScale.FillHeight,
        )

        // TextAlign.Center keeps each wrapped line of a long description centred, not just the
        // text block.
        SubtitleText(
            text = description,
            fontWeight = FontWeight.Normal,
            fontSize = 24.sp,
            color = primaryTextColor,
            textAlign = TextAlign.Center
        )

        // Only null hides the button. An empty string still shows one.
        if (buttonTitle != null) {
            // This gap exists only with the button, so there is no stray space under the text when
            // the button is absent.
            Spacer(modifier = Modifier.height(24.dp))
            BlueFilledButton(
                text = buttonTitle,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onClick = onButtonClick
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}
