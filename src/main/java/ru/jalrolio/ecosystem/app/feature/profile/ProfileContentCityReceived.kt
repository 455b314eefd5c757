/*
 * Builds the callback for a location result: a non-null city replaces cityState, and a null city
 * leaves it unchanged. Loading is cleared in both cases.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun rememberOnCityReceivedListener(
    isLocationLoading: MutableState<Boolean>,
    cityState: MutableState<String>
): (String?) -> Unit = remember {
    { city: String? ->
        city?.let { cityState.value = it }
        isLocationLoading.value = false
    }
}
