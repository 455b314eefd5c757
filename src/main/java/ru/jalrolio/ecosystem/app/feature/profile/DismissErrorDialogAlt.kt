/*
 * Same behaviour as DismissErrorDialog: each call writes false to the error-dialog flag it holds.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState

// Hides the error dialog.
internal class DismissErrorDialogAlt(
  private val isErrorDialogShow: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    isErrorDialogShow.value = false
  }
}
