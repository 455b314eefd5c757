/*
 * Same behaviour as DismissDeniedAlwaysDialog: each call writes false to the denied-always flag it
 * was given.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState

// Hides the "permission denied always" dialog.
internal class DismissDeniedAlwaysDialogAlt(
  private val isDeniedAlwaysDialogShow: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    isDeniedAlwaysDialogShow.value = false
  }
}
