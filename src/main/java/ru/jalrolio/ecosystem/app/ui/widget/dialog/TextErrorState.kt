/*
 * A factory object returning a fresh nullable string Compose state that starts as null.
 */
package ru.jalrolio.ecosystem.app.ui.widget.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TextErrorState : () -> MutableState<String?> {
    override fun invoke() = mutableStateOf<String?>(null)
}
