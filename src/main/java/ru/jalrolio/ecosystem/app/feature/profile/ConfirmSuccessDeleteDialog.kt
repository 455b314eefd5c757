package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.feature.profile.presentation.ProfileViewModel

// Hides the success dialog after deletion and sends the user to sign-in.
internal class ConfirmSuccessDeleteDialog(
  private val viewModel: ProfileViewModel,
  private val isSuccessDeleteDialogShow: MutableState<Boolean>,
) : () -> Unit {
  /**
   * The flag is cleared first, so the dialog stays hidden even if routeToSingIn throws.
   */
  override fun invoke() {
    isSuccessDeleteDialogShow.value = false
    viewModel.routeToSingIn()
  }
}
