package ru.jalrolio.ecosystem.library

import ru.jalrolio.ecosystem.library.entities.DeepLinkResult

class StartRouter(
    private val keyValueStorage: KeyValueStorage
) {

    /**
     * A recognised password-recovery link takes priority. Otherwise pending onboarding leads to the
     * onboarding, and a stored token, the B2B flag or unauthorized access each lead to the catalog.
     * Authentication is shown only when all of them are unset.
     */
    fun getDestination(deepLink: String? = null): Route {
        var route: Route? = null
        if (deepLink != null) {
            route = getDestinationForDeepLink(deepLink)
        }

        return when {
            route != null -> route
            keyValueStorage.needShowOnboarding -> Route.OnboardingRoute
            keyValueStorage.accessToken != null -> Route.CatalogRoute
            keyValueStorage.isB2BUser -> Route.CatalogRoute
            keyValueStorage.unauthorizedAccess -> Route.CatalogRoute
            else -> Route.AuthenticationRoute
        }
    }

    /**
     * Any other link kind yields null, so stored state decides.
     */
    private fun getDestinationForDeepLink(deepLink: String): Route? {
        val result = DeepLinkParser().parse(deepLink)
        return if (result is DeepLinkResult.PasswordRecovery) {
            Route.PasswordRecoveryRoute(result.token)
        } else {
            null
        }
    }

    sealed interface Route {
        data object OnboardingRoute : Route
        data object CatalogRoute : Route
        data object AuthenticationRoute : Route
        data class PasswordRecoveryRoute(val token: String) : Route
    }
}
