/*
 * Reports as Compose state whether the soft keyboard is shown, re-reading it on every global
 * layout of the hosting view through a listener that is added and removed together with the
 * composition.
 */
package ru.jalrolio.ecosystem.app.utils

import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Composable
fun isKeyboardOpened(): Boolean {
    var isKeyboardVisible by remember { mutableStateOf(false) }
    val view = LocalView.current

    DisposableEffect(view) {
        val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Without root insets, for example before the view is attached, the keyboard counts as
            // open; until the first layout pass the value stays false.
            isKeyboardVisible = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: true
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    return isKeyboardVisible
}
