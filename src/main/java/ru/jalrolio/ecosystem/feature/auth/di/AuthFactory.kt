/*
 * Creates the auth-flow view models from one shared exception handler, auth repository and string
 * set. Sign-in, partner sign-in, recovery, password creation and onboarding therefore all use the
 * same repository instance. Each call returns a new view model, and the factory keeps no state
 * beyond those three references.
 */
package ru.jalrolio.ecosystem.feature.auth.di

import ru.jalrolio.ecosystem.feature.auth.model.AuthRepository
import ru.jalrolio.ecosystem.feature.auth.presentation.AuthPartnerViewModel
import ru.jalrolio.ecosystem.feature.auth.presentation.AuthStrings
import ru.jalrolio.ecosystem.feature.auth.presentation.AuthViewModel
import ru.jalrolio.ecosystem.feature.auth.presentation.CreatePasswordViewModel
import ru.jalrolio.ecosystem.feature.auth.presentation.OnboardingViewModel
import ru.jalrolio.ecosystem.feature.auth.presentation.RecoveryPasswordViewModel
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class AuthFactory(
    private val exceptionHandler: ExceptionHandler,
    private val repository: AuthRepository,
    private val strings: AuthStrings
) {

    fun createAuthViewModel() = AuthViewModel(
        exceptionHandler, repository, strings
    )

    fun createAuthPartnerViewModel() = AuthPartnerViewModel(
        exceptionHandler, repository
    )

    fun createRecoveryPasswordViewModel() = RecoveryPasswordViewModel(
        exceptionHandler, repository, strings
    )

    /**
     * The caller supplies the token, and it is passed unchanged to the new view model.
     */
    fun createCreatePasswordViewModel(
        token: String
    ) = CreatePasswordViewModel(
        exceptionHandler, repository, strings, token
    )

    fun createOnboardingViewModel() = OnboardingViewModel(
        repository
    )
}
