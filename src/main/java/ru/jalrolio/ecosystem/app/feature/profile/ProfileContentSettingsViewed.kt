/*
 * Builds the remembered callback that sets isSettingsViewed to true. The action handler passes it
 * to getCurrentCity along with the flag's current value.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun rememberSetSettingsViewed(
    isSettingsViewed: MutableState<Boolean>
): () -> Unit = remember {
    {
        isSettingsViewed.value = true
    }
}
