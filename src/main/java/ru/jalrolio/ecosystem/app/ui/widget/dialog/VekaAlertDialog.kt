/*
 * Builds a fixed-width modal alert in Jetpack Compose: an optional close cross, an optional
 * centered image, a title, an optional body text and a row with a confirm button and an optional
 * outline button. The three preview functions only call VekaAlertDialog, each leaving different
 * optional parts out. Callers switch parts off with empty strings, a zero drawable id or
 * isCloseIconVisible = false. Every click is passed to the caller's lambdas, and the dialog holds
 * no state of its own, so it stays on screen until the caller stops composing it.
 */
package ru.jalrolio.ecosystem.app.ui.widget.dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.theme.gray
import ru.jalrolio.ecosystem.app.ui.theme.subtextColor
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueOutlineButton

/**
 * Passes a non-empty negativeButtonText, so the outline button is drawn beside the confirm button.
 */
@Preview
@Composable
fun VekaAlertDialogV1Preview() {
    VekaTheme {
        VekaAlertDialog(
            icon = R.drawable.ic_failed,
            title = "Поздравляем! Ваше заявление об обработке в «Чистый Город» подано",
            text = "Наш сотрудник свяжется с вами",
            negativeButtonText = "Назад",
            onDismiss = { },
            confirmButtonText = "Перейти на сайт",
            onConfirm = { },
            negativeButtonClick = { },
        )
    }
}

/**
 * The empty negativeButtonText hides the outline button, and negativeButtonClick keeps its no-op
 * default, so the confirm button fills the row.
 */
@Preview
@Composable
fun VekaAlertDialogV2Preview() {
    VekaTheme {
        VekaAlertDialog(
            icon = R.drawable.ic_failed,
            title = "Вам крышка",
            text = "Наш сотрудник свяжется с вами",
            negativeButtonText = "",
            onDismiss = { },
            confirmButtonText = "Перейти на сайт",
            onConfirm = { },
        )
    }
}

/**
 * Also hides the close cross and the body text; with the cross hidden, the title loses its 50dp
 * side padding.
 */
@Preview
@Composable
fun VekaAlertDialogV3Preview() {
    VekaTheme {
        VekaAlertDialog(
            icon = R.drawable.ic_failed,
            title = "Вам крышка",
            text = "",
            negativeButtonText = "",
            isCloseIconVisible = false,
            onDismiss = { },
            confirmButtonText = "Перейти на сайт",
            onConfirm = { },
        )
    }
}

/**
 * Only confirmButtonText, onConfirm and onDismiss are required. An icon of 0 skips the image, and
 * an empty text or negativeButtonText skips the body line or the outline button.
 * isEnabledDismissDialog only gates back presses and taps outside the card; it does not affect the
 * close cross.
 */
@Composable
fun VekaAlertDialog(
    @DrawableRes icon: Int = 0,
    title: String = "",
    text: String = "",
    negativeButtonText: String = "",
    isCloseIconVisible: Boolean = true,
    negativeButtonClick: () -> Unit = {},
    confirmButtonText: String,
    onConfirm: () -> Unit,
    isEnabledDismissDialog: Boolean = true,
    onDismiss: () -> Unit,
) {
    // usePlatformDefaultWidth = false lets the card's own 500dp width apply instead of the
    // platform dialog width. When dismissal is disabled, an empty lambda is passed, so back
    // presses and outside taps do nothing.
    Dialog(
        onDismissRequest = if (isEnabledDismissDialog) onDismiss else ({}),
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Inside the column's 24dp padding the content is 452dp wide. With both buttons each gets
        // (452 - 8) / 2 = 222dp; with only the confirm button it gets the whole 452dp.
        Card(
            modifier = Modifier.width(500.dp),
            shape = RectangleShape,
            content = {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The cross is aligned to the top-end corner of the Box rather than placed in
                    // the Column. Its click calls onDismiss directly, so it still closes the
                    // dialog when isEnabledDismissDialog is false.
                    if (isCloseIconVisible) {
                        Icon(
                            Icons.Filled.Close,
                            null,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(20.dp)
                                .clickable(onClick = onDismiss),
                            tint = gray
                        )
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // This single 8dp step sets the top gap, the space above the body text and
                        // the gap between the two buttons.
                        val spacing = 8f
                        Spacer(Modifier.height(spacing.dp))

                        // A drawable id of 0 means no image; any other id is loaded through
                        // painterResource. The 20dp gap below is added only when the image is
                        // drawn.
                        if (icon != 0) {
                            Image(
                                painter = painterResource(icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(alignment = Alignment.CenterHorizontally)
                                    .size(64.dp)
                            )
                            Spacer(Modifier.height(20.dp))
                        }

                        // While the cross is visible, 50dp of padding on each side narrows the
                        // centered title from 452dp to 352dp, so long titles wrap before reaching
                        // the top-right cross.
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = if (isCloseIconVisible) 50.dp else 0.dp),
                            text = title,
                            color = vekaBlue,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily = VekaCera.fontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 30.sp
                        )

                        // The body line is composed only for non-empty text, so an empty text also
                        // drops its 8dp top padding.
                        if (text.isNotEmpty()) {
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = spacing.dp)
                                    .padding(horizontal = 29.dp),
                                text = text,
                                color = subtextColor,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = VekaCera.fontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp
                            )
                        }

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 28.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The outline button and its 8dp spacer appear only for a non-empty
                            // label, so the row never starts with a stray gap.
                            if (negativeButtonText.isNotEmpty()) {
                                BlueOutlineButton(
                                    text = negativeButtonText,
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(48.dp),
                                    onClick = negativeButtonClick
                                )
                                Spacer(Modifier.width(spacing.dp))
                            }
                            // The confirm button is always drawn, and its weight of 1 makes it
                            // share the row equally with the outline button, or fill the row
                            // alone.
                            BlueFilledButton(
                                text = confirmButtonText,
                                modifier = Modifier
                                    .weight(1f)
                                    .height(48.dp),
                                onClick = onConfirm
                            )
                        }
                    }
                }
            },
            backgroundColor = Color.White
        )
    }
}
