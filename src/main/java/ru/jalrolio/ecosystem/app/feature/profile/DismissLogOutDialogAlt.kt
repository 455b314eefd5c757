/*
 * Same behaviour as DismissLogOutDialog: each call writes false to the log-out flag it holds.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState

// Hides the log-out dialog.
internal class DismissLogOutDialogAlt(
  private val isLogOutDialogShow: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    isLogOutDialogShow.value = false
  }
}
