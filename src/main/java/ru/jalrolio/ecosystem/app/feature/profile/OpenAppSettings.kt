package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.feature.profile.presentation.ProfileViewModel

// Opens the app's system settings, then hides the "permission denied always" dialog.
internal class OpenAppSettings(
  private val viewModel: ProfileViewModel,
  private val isDeniedAlwaysDialogShow: MutableState<Boolean>,
) : () -> Unit {
  /**
   * Settings open first, so the dialog stays visible if openAppSettings throws.
   */
  override fun invoke() {
    viewModel.permissionsController.openAppSettings()
    isDeniedAlwaysDialogShow.value = false
  }
}
