/*
 * Writes false to the shared log-out dialog flag; unlike ConfirmLogOut, it never calls logOut.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState

// Hides the log-out dialog.
internal class DismissLogOutDialog(
  private val isLogOutDialogShow: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    isLogOutDialogShow.value = false
  }
}
