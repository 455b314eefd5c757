/*
 * Acts as a no-argument click callback: writing false to the shared MutableState hides the
 * confirm-account dialog on recomposition, and then the navController is sent toward
 * AuthPartnerScreen through the app's popUpTo helper.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import ru.jalrolio.ecosystem.app.feature.auth.partner.AuthPartnerScreen
import ru.jalrolio.ecosystem.app.utils.popUpTo

// Hides the confirm-account dialog and navigates to the partner auth screen.
internal class ConfirmAccountNavigate(
  private val navController: NavController,
  private val isConfirmAccountDialogShow: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    isConfirmAccountDialogShow.value = false
    navController.popUpTo(AuthPartnerScreen.screenName)
  }
}
