/*
 * Click callback that clears the shared confirm-account flag, hiding that dialog without
 * navigating anywhere.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState

// Hides the confirm-account dialog.
internal class DismissConfirmAccountDialog(
  private val isConfirmAccountDialogShow: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    isConfirmAccountDialogShow.value = false
  }
}
