/*
 * No-argument callback that writes false to the shared flag controlling the delete-profile dialog.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState

// Hides the delete-profile dialog.
internal class DismissDeleteDialog(
  private val isDeleteDialogShow: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    isDeleteDialogShow.value = false
  }
}
