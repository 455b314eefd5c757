/*
 * Holds the app's fixed colors as ARGB hex values, where the top byte is opacity, plus the light
 * Material palette the theme applies. Some constants are aliases of others, so editing the source
 * color changes both.
 */
package ru.jalrolio.ecosystem.app.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

val VekaBlue = Color(0xFF0069B4)

/**
 * Alpha 0x80 is 128 of 255, so this blue is about 50% opaque.
 */
val VekaBlue50 = Color(0x800069B4)

val VekaBlue10 = Color(0x190069B4)

val PrimaryTextColor = Color(0xFF0B1742)

val DarkBlue = Color(0xFF0B1742)

val LightGray = Color(0xFFF2F2F2)

val Gray = Color(0xFFB8B8B8)

val DarkGray = Color(0xFF616161)

val IconTextFieldColor = DarkGray

val SubtextColor = Color(0xFF898A8D)

val ExceptionMessageColor = SubtextColor

/**
 * Same RGB as DarkBlue at alpha 0x2E (about 18%); the content color below uses 0x61 (about 38%).
 */
val DisabledBackgroundColor = Color(0x2E0B1742)

val DisabledContentColor = Color(0x610B1742)

val DisabledTextColor = DisabledContentColor

val LaminationBackgroundColor = Color(0xFFF5F8F9)

val BorderColor = Color(0xFFECEFF0)

val ErrorColor = Color(0xFF880905)

val DividerColor = Color(0xFFECEAEA)

val SolutionBackgroundGradientColor1 = Color(0xFFF8F8F8)

val StatusCompletedColor = Color(0xFF52B946)

val StatusInProgressColor = Color(0xFF5BC5F2)

val StatusNotLeadColor = Color(0xFFE9EEF1)

val BackgroundRowTableColor = Color(0xFFF9FAFB)

val ConstructionTableRowColor = BackgroundRowTableColor

val ScrollBarColor = Color(0x2E17422E)

val WindowPreviewBackgroundColor = Color(0xFFDDE1E2)

val CreateApplicationStepTitleColor = Color(0xFF7C7982)

val CreateApplicationProgressColor = Color(0xFF1A87E5)

val BackgroundColor = Color(0xFFF6F8F9)

val EmptyContentBackground = Color(0xFFFFFFFF)

val LocationColor = Color(0xFF888EA5)

/**
 * Same RGB as RankAPlus, faded to alpha 0xB2 (about 70%).
 */
val RankA3Plus = Color(0xB2C1D828)

val RankA2Plus = Color(0xCCC1D828)

val RankAPlus = Color(0xFFC1D828)

val RankA = Color(0xFFA2C711)

val RankB = Color(0xFF5BC5F2)

val RankC = Color(0xFFF3711D)

val RankD = Color(0xFFFE0000)

/**
 * Slots not passed here keep the lightColors defaults; onPrimary gives dark text on the white
 * primary.
 */
val lightColors: Colors = lightColors(
    primary = Color.White,
    primaryVariant = Color(0xFFA9A9A9),
    secondary = VekaBlue,
    secondaryVariant = Color(0xFFDFEDF6),
    background = BackgroundColor,
    onPrimary = PrimaryTextColor,
)

