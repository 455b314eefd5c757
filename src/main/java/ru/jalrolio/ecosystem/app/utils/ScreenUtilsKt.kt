/*
 * Size helpers for Compose: conversions between dp, px and sp, an image size cap taken from the
 * screen's longer side, and a small-screen check. Functions reading LocalDensity or
 * LocalConfiguration must run during composition, while dpToPx reads the system display metrics.
 */
package ru.jalrolio.ecosystem.app.utils

import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlin.math.max
import kotlin.math.min

private const val MAX_IMAGE_SIZE = 4000

const val SMALL_SCREEN_WIDTH = 1060
const val SMALL_SCREEN_HEIGHT = 600
const val SCREEN_WIDTH_1200 = 1200

/**
 * toInt truncates the scaled float toward zero.
 */
fun dpToPx(dp: Int) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp.toFloat(),
    Resources.getSystem().displayMetrics
).toInt()

/**
 * Example: 1080 by 2400 gives 2400, and 3000 by 5000 is capped at 4000.
 */
fun getLargestImageSize(
    width: Int,
    height: Int
) = min(max(width, height), MAX_IMAGE_SIZE)

/**
 * Divides by fontScale so text keeps its size at scale 1, e.g. 14 at fontScale 1.5 gives 9.33 sp.
 */
val Int.nonScaledSp: TextUnit
    @Composable
    get() = (this / LocalDensity.current.fontScale).sp

// The Kotlin names of the JVM getters above and below, as callers write them.
@Composable
@JvmName("nonScaledSpOf")
fun getNonScaledSp(value: Int): TextUnit = value.nonScaledSp

@Composable
fun Dp.toPx() = with(LocalDensity.current) { toPx() }

@Composable
fun Dp.roundToPx() = with(LocalDensity.current) { roundToPx() }

/**
 * Converts the configuration's dp dimensions back to pixels before capping.
 */
@Composable
fun getLargestImageSize() =
    getLargestImageSize(
        dpToPx(LocalConfiguration.current.screenWidthDp),
        dpToPx(LocalConfiguration.current.screenHeightDp)
    )

val largestImageSize: Int
    @Composable
    @JvmName("largestImageSizeOf")
    get() = getLargestImageSize()

/**
 * Either dimension at or below its limit counts, so a 1280 by 600 dp screen is small.
 */
@Composable
fun isSmallScreen() = LocalConfiguration.current.screenWidthDp <= SMALL_SCREEN_WIDTH ||
        LocalConfiguration.current.screenHeightDp <= SMALL_SCREEN_HEIGHT
