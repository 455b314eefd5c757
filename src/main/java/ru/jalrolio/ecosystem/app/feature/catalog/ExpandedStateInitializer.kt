/*
 * Creates a new Compose MutableState holding false on every call, so callers never share state.
 */
package ru.jalrolio.ecosystem.app.feature.catalog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ExpandedStateInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
