/*
 * Wraps AuthViewModel.routeToMainScreenWithoutAuth as the no-argument onCloseIconClick callback
 * that AuthScreen gives AuthContent.
 */
package ru.jalrolio.ecosystem.app.feature.auth.user

import ru.jalrolio.ecosystem.feature.auth.presentation.AuthViewModel

internal class AuthScreenContent3RouteToMainScreenWithoutAuth(
	private val viewModel: AuthViewModel
): Function0<Unit> {
	override fun invoke() {
		viewModel.routeToMainScreenWithoutAuth()
	}
}
