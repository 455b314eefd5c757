/*
 * No-argument callback that writes false to the shared MutableState behind the denied-always
 * permission dialog.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState

// Hides the "permission denied always" dialog.
internal class DismissDeniedAlwaysDialog(
  private val isDeniedAlwaysDialogShow: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    isDeniedAlwaysDialogShow.value = false
  }
}
