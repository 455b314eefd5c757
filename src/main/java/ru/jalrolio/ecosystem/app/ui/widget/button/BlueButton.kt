/*
 * Two Compose buttons in the app's blue style, plus previews that wrap each button in VekaTheme.
 * The filled button animates its background and text colours between enabled and disabled states.
 * While loading it shows a spinner in place of its content, and it ignores clicks while loading or
 * disabled. The outline button draws a blue border around an optional tinted icon and bold text,
 * with Spacers for side padding. The functions keep no shared state.
 */
package ru.jalrolio.ecosystem.app.ui.widget.button

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.ui.theme.DisabledBackgroundColor
import ru.jalrolio.ecosystem.app.ui.theme.DisabledTextColor
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme

@Composable
fun BlueFilledButton(
    text: String,
    modifier: Modifier = Modifier,
    painterStart: Painter? = null,
    imageSize: Dp = 24.dp,
    fontSize: TextUnit = 14.sp,
    verticalPadding: Dp = 14.dp,
    horizontalPadding: Dp = 16.dp,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val targetBgColor = if (enabled) VekaBlue else DisabledBackgroundColor
    // Changes to enabled fade between colours instead of jumping.
    val bgColor by animateColorAsState(targetBgColor)
    val targetTextColor = if (enabled) Color.White else DisabledTextColor
    val textColor by animateColorAsState(targetTextColor)
    // When an icon is present, a fixed 20.dp replaces the horizontalPadding argument, so that
    // argument only affects text-only buttons. For example, horizontalPadding = 8.dp with an icon
    // still gives 20.dp before the icon and 20.dp after the text.
    val horizontalPadding1 = if (painterStart != null) {
        20.dp
    } else {
        horizontalPadding
    }
    // The caller's modifier comes before background, so any padding passed in lies outside the
    // coloured area.
    Row(
        modifier = modifier
            .background(bgColor)
            .heightIn(min = 48.dp)
            .clickable(onClick = if (isLoading || !enabled) {
                {}
            } else {
                // The real onClick is used only when the button is enabled and not loading.
                // Otherwise an empty lambda is used, so the row still reacts to presses but no
                // action runs.
                onClick
            }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The spinner replaces both icon and text, so the row's width shrinks to the spinner
        // unless the caller fixes it. heightIn(min = 48.dp) keeps the row at least 48dp tall even
        // without the padded text.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = textColor,
            )
        } else {
            // The icon is tinted with the animated text colour, so it fades along with the label
            // when enabled changes.
            if (painterStart != null) {
                Image(
                    painter = painterStart,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = horizontalPadding1,
                            end = 12.dp,
                        )
                        .size(imageSize),
                    colorFilter = ColorFilter.tint(textColor),
                )
            }
            // Without an icon, the text carries padding on both sides. With an icon, it pads only
            // the end, because the image's start padding and 12.dp end gap already cover the left.
            Text(
                modifier = if (painterStart == null) {
                    Modifier.padding(horizontal = horizontalPadding1)
                } else {
                    Modifier.padding(end = horizontalPadding1)
                }
                    .padding(vertical = verticalPadding),
                text = text,
                color = textColor,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                fontFamily = VekaCera.fontFamily,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Composable
fun BlueOutlineButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentColor: Color = VekaBlue,
    painterStart: Painter? = null,
    imageSize: Dp = 24.dp,
    cornerRadius: Dp = 0.dp,
    borderSize: Dp = 2.dp,
    fontSize: TextUnit = 14.sp,
    verticalPadding: Dp = 14.dp,
    horizontalPadding: Dp = 16.dp
) {
    // Here clickable and border come before the caller's modifier. Padding passed in therefore
    // lands inside the border and the click area. The border is always VekaBlue, whatever
    // contentColor is given.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .heightIn(min = 48.dp)
            .border(
                width = borderSize,
                color = VekaBlue,
                shape = RoundedCornerShape(cornerRadius)
            )
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Side spacing comes from these Spacers rather than from text padding, so
        // horizontalPadding holds with or without an icon.
        Spacer(modifier = Modifier.width(horizontalPadding))
        if (painterStart != null) {
            Image(
                painter = painterStart,
                contentDescription = null,
                modifier = Modifier
                    .size(imageSize),
                colorFilter = ColorFilter.tint(contentColor)
            )
            // Fixed 15.dp gap between icon and text.
            Spacer(modifier = Modifier.width(15.dp))
        }
        Text(
            modifier = Modifier.padding(vertical = verticalPadding),
            text = text,
            color = contentColor,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = VekaCera.fontFamily,
            overflow = TextOverflow.Ellipsis
        )
        // The trailing Spacer mirrors the leading one, so the content sits centred between equal
        // margins.
        Spacer(modifier = Modifier.width(horizontalPadding))
    }
}

@Preview(showBackground = true)
@Composable
fun BlueFilledButtonPreview() {
    VekaTheme {
        BlueFilledButton(
            text = "Выбрать файл",
            onClick = {},
        ) }
}

@Preview(showBackground = true)
@Composable
fun BlueFilledButtonLoadingPreview() {
    VekaTheme {
        // Shows the loading state: only the spinner is drawn, on the enabled blue background.
        BlueFilledButton(
            text = "Выбрать файл",
            isLoading = true,
            onClick = {},
        ) }
}

@Preview(showBackground = true)
@Composable
fun BlueOutlineButtonPreview() {
    VekaTheme {
        // borderSize = 0.dp, so this preview shows the outline button with no visible border.
        BlueOutlineButton(
            text = "Сохранить",
            borderSize = 0.dp,
            onClick = {},
        ) }
}
