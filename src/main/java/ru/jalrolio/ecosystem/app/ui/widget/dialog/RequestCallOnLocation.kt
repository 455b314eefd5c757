/*
 * A callable taking a nullable reason: a non-null reason goes to the view model's location check
 * and call request.
 */
package ru.jalrolio.ecosystem.app.ui.widget.dialog

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.feature.support.presentation.RequestViewModel

internal class RequestCallOnLocation(
    private val viewModel: RequestViewModel,
    private val isLocationLoading: MutableState<Boolean>,
) : (String?) -> Unit {
    override fun invoke(reason: String?) {
        reason?.let { viewModel.checkLocationAndRequestCall(it) }
        // This runs even when the reason is null, so every invocation ends the loading state.
        isLocationLoading.value = false
    }
}
