/*
 * Clears the success-delete flag only; ConfirmSuccessDeleteDialog does the same and also routes to
 * sign-in.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState

// Hides the success dialog after deletion.
internal class DismissSuccessDeleteDialog(
  private val isSuccessDeleteDialogShow: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    isSuccessDeleteDialogShow.value = false
  }
}
