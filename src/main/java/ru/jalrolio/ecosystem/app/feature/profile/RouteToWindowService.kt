/*
 * Wraps routeToWindowService as a no-argument lambda; the untyped receiver is cast on every call,
 * so invoke throws unless it is a ProfileViewModel.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import ru.jalrolio.ecosystem.feature.profile.presentation.ProfileViewModel

// Bound reference to ProfileViewModel::routeToWindowService.
internal class RouteToWindowService(
    private val receiver: Any?,
) : () -> Unit {
    override fun invoke() {
        (receiver as ProfileViewModel).routeToWindowService()
    }
}
