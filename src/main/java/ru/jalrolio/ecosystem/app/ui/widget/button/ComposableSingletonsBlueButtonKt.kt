/*
 * Holds three composable lambdas, each calling one of the blue-button samples. Being fields of an
 * object, each is created once and the same instance is reused wherever it is passed.
 */
package ru.jalrolio.ecosystem.app.ui.widget.button

import androidx.compose.runtime.Composable

object ComposableSingletonsBlueButtonKt {
	internal val lambda1: @Composable () -> Unit = { BlueFilledButtonSample() }
	internal val lambda2: @Composable () -> Unit = { BlueFilledButtonLoadingSample() }
	internal val lambda3: @Composable () -> Unit = { BlueOutlineButtonSample() }
}
