/*
 * Renders body text through Material Text with house defaults: a theme font family, normal weight,
 * 14sp size and the theme's primary text color. The String overload wraps its text in an
 * AnnotatedString and delegates to the AnnotatedString overload, which forwards every style
 * argument to Text.
 */
package ru.jalrolio.ecosystem.app.ui.widget.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.primaryTextColor

/**
 * Text components for common font families and sizes
 */
@Composable
fun BodyText(
    text: String,
    modifier: Modifier = Modifier,
    fontFamily: FontFamily = VekaCera.fontFamily,
    fontWeight: FontWeight = FontWeight.Normal,
    fontSize: TextUnit = 14.sp,
    lineHeight: TextUnit = 20.sp,
    color: Color = primaryTextColor,
    textAlign: TextAlign? = null,
) {
    // Arguments are positional, so they must stay in the other overload's parameter order;
    // lineHeight is always passed, so plain strings get 20sp while direct annotated callers
    // default to Unspecified.
    BodyText(
        AnnotatedString(text), modifier, fontFamily, fontWeight, fontSize, lineHeight, color, textAlign
    )
}

/**
 * An Unspecified lineHeight lets Text take the line height from its current text style.
 */
@Composable
fun BodyText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    fontFamily: FontFamily = VekaCera.fontFamily,
    fontWeight: FontWeight = FontWeight.Normal,
    fontSize: TextUnit = 14.sp,
    lineHeight: TextUnit = TextUnit.Unspecified,
    color: Color = primaryTextColor,
    textAlign: TextAlign? = null,
) {
    // A null textAlign leaves alignment to the text style.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        lineHeight = lineHeight,
        textAlign = textAlign
    )
}
