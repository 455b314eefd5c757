/*
 * Serves as the log-out confirm callback, calling the view model's logOut before writing false to
 * the shared flag that shows the log-out dialog.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.feature.profile.presentation.ProfileViewModel

// Logs out, then hides the log-out dialog.
internal class ConfirmLogOut(
  private val viewModel: ProfileViewModel,
  private val isLogOutDialogShow: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    viewModel.logOut()
    isLogOutDialogShow.value = false
  }
}
