/*
 * Wraps routeToCalculator as a no-argument lambda; the untyped receiver is cast on each call,
 * throwing unless it is a ProfileViewModel.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import ru.jalrolio.ecosystem.feature.profile.presentation.ProfileViewModel

// Bound reference to ProfileViewModel::routeToCalculator.
internal class RouteToCalculator(
  private val receiver: Any?,
) : () -> Unit {
  override fun invoke() {
    (receiver as ProfileViewModel).routeToCalculator()
  }
}
