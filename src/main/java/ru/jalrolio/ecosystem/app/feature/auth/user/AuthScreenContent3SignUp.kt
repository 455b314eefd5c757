/*
 * Passes AuthContent's signUpClick to AuthViewModel.signUp as a no-argument callback.
 */
package ru.jalrolio.ecosystem.app.feature.auth.user

import ru.jalrolio.ecosystem.feature.auth.presentation.AuthViewModel

internal class AuthScreenContent3SignUp(
	private val viewModel: AuthViewModel
): Function0<Unit> {
	override fun invoke() {
		viewModel.signUp()
	}
}
