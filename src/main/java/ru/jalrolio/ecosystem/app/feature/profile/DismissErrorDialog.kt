/*
 * No-argument callback that writes false to the shared MutableState controlling the error dialog.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState

// Hides the error dialog.
internal class DismissErrorDialog(
  private val isErrorDialogShow: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    isErrorDialogShow.value = false
  }
}
