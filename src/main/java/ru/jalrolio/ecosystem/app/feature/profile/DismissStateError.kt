/*
 * Clears the shared error-state flag; unlike DismissStateErrorAndReload, no reload callback runs.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState

// Hides the error state.
internal class DismissStateError(
  private val isStateErrorShow: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    isStateErrorShow.value = false
  }
}
