/*
 * Wraps AuthViewModel.clearFields as the no-argument clearData callback that AuthScreen gives
 * AuthContent.
 */
package ru.jalrolio.ecosystem.app.feature.auth.user

import ru.jalrolio.ecosystem.feature.auth.presentation.AuthViewModel

internal class AuthScreenContent3ClearFields(
	private val viewModel: AuthViewModel
): Function0<Unit> {
	override fun invoke() {
		viewModel.clearFields()
	}
}
