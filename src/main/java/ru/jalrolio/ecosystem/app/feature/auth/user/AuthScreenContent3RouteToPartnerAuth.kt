/*
 * Wraps AuthViewModel.routeToPartnerAuth as the routeToSignInForPartner callback that AuthScreen
 * gives AuthContent.
 */
package ru.jalrolio.ecosystem.app.feature.auth.user

import ru.jalrolio.ecosystem.feature.auth.presentation.AuthViewModel

internal class AuthScreenContent3RouteToPartnerAuth(
	private val viewModel: AuthViewModel
): Function0<Unit> {
	override fun invoke() {
		viewModel.routeToPartnerAuth()
	}
}
