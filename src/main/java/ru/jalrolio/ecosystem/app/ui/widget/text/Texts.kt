/*
 * Text wrappers over Material Text that all use the VekaCera font family and differ in their
 * defaults. Titles are 24 sp bold dark blue, subtitles 18 sp bold in the primary text colour, and
 * captions 12 sp normal weight in the subtext colour. AccurateText also exposes font family, line
 * height, overflow and max lines. Each passes its first four values to Text positionally as text,
 * modifier, color and fontSize.
 */
package ru.jalrolio.ecosystem.app.ui.widget.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.ui.theme.DarkBlue
import ru.jalrolio.ecosystem.app.ui.theme.PrimaryTextColor
import ru.jalrolio.ecosystem.app.ui.theme.SubtextColor
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera

/** Card and screen titles. */
@Composable
fun TitleText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 24.sp,
    fontWeight: FontWeight = FontWeight.Bold,
    color: Color = DarkBlue,
    textAlign: TextAlign? = null,
) = Text(text, modifier, color, fontSize, fontWeight = fontWeight, fontFamily = VekaCera.fontFamily, textAlign = textAlign)

/**
 * Defaults to the same bold weight as TitleText but is smaller, at 18 sp, and uses the primary
 * text colour. Here fontWeight comes before fontSize, the reverse of TitleText, so positional
 * calls don't carry over between the two.
 */
@Composable
fun SubtitleText(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight = FontWeight.Bold,
    fontSize: TextUnit = 18.sp,
    color: Color = PrimaryTextColor,
    textAlign: TextAlign? = null,
) = Text(text, modifier, color, fontSize, fontWeight = fontWeight, fontFamily = VekaCera.fontFamily, textAlign = textAlign)

/** Small grey captions above values. */
@Composable
fun CaptionText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 12.sp,
    color: Color = SubtextColor,
    textAlign: TextAlign? = null,
    fontWeight: FontWeight = FontWeight.Normal,
) = Text(text, modifier, color, fontSize, fontWeight = fontWeight, fontFamily = VekaCera.fontFamily, textAlign = textAlign)

/** Text with every style setting at hand. */
@Composable
fun AccurateText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = PrimaryTextColor,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    fontFamily: FontFamily = VekaCera.fontFamily,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) = Text(
    text, modifier, color, fontSize, fontWeight = fontWeight, fontFamily = fontFamily, textAlign = textAlign,
    lineHeight = lineHeight, overflow = overflow, maxLines = maxLines
)
