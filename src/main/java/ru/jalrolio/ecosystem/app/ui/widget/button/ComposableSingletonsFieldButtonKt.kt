/*
 * Holds one composable lambda, created once with the object, that draws the field button's expand
 * icon.
 */
package ru.jalrolio.ecosystem.app.ui.widget.button

import androidx.compose.runtime.Composable

object ComposableSingletonsFieldButtonKt {
	internal val lambda1: @Composable () -> Unit = { FieldButtonExpandIcon() }
}
