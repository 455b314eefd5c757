/*
 * Supplies ProfileViewModel instances as a creation lambda taking CreationExtras, handing
 * construction to the global AppComponent factory.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.lifecycle.viewmodel.CreationExtras
import dev.icerock.moko.permissions.PermissionsController
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.feature.profile.presentation.ProfileViewModel

// Builds the ProfileViewModel through the app's DI factory.
internal class CreateProfileViewModel(
  private val permissionsController: PermissionsController,
) : (CreationExtras) -> ProfileViewModel {
  /**
   * The extras are ignored; each call goes to the profile factory with only the permissions
   * controller captured at construction.
   */
  override fun invoke(
    extras: CreationExtras,
  ): ProfileViewModel {
    return AppComponent.factory.profileFactory.createProfileViewModel(
      permissionsController = permissionsController
    )
  }
}
