/*
 * Passes each password string typed in AuthContent to AuthViewModel.setPassword, in place of the
 * setter dropped for the password field.
 */
package ru.jalrolio.ecosystem.app.feature.auth.user

import ru.jalrolio.ecosystem.feature.auth.presentation.AuthViewModel

internal class AuthScreenContent3SetPassword(
	private val viewModel: AuthViewModel
): Function1<String, Unit> {
	override fun invoke(p1: String) {
		viewModel.setPassword(p1)
	}
}
