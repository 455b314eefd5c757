/*
 * Creates the splash factory with a repository whose authorization flag is read from the auth
 * repository on every access, never cached.
 */
package ru.jalrolio.ecosystem.library.factories

import ru.jalrolio.ecosystem.feature.splash.di.SplashFactory
import ru.jalrolio.ecosystem.feature.splash.model.SplashRepository
import ru.jalrolio.ecosystem.library.repositories.AuthDomainRepository

fun createSplashFactory(
    authRepository: AuthDomainRepository
): SplashFactory = SplashFactory(object : SplashRepository {
    override val isAuthorized: Boolean get() = authRepository.isAuthorized()
})
