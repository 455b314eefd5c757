/*
 * Checks StartRouter.getDestination against a KeyValueStorage over real SharedPreferences. On a
 * fresh install onboarding comes first, and only a password reset link overrides it. After
 * onboarding the catalog is shown when there is an access token, a B2B user or unauthorized
 * access, and sign-in is shown otherwise.
 */
package ru.jalrolio.ecosystem.library

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.russhwolf.settings.SharedPreferencesSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalrolio.ecosystem.library.StartRouter.Route

@RunWith(RobolectricTestRunner::class)
class StartRouterTest {
    private val storage = KeyValueStorage(
        SharedPreferencesSettings(
            ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("test", Context.MODE_PRIVATE)
        )
    )
    private val router = StartRouter(storage)

    @Test
    fun freshInstallShowsOnboardingAndResetLinkWins() {
        assertEquals(Route.OnboardingRoute, router.getDestination())
        assertEquals(
            Route.PasswordRecoveryRoute("tok"),
            router.getDestination("https://site.example/createPassword?token=tok")
        )
        // A link that is not a reset link leaves the route as it would be without a link.
        assertEquals(Route.OnboardingRoute, router.getDestination("https://site.example/other"))
    }

    @Test
    fun afterOnboardingTokenPartnerOrGuestShowCatalogElseSignIn() {
        storage.needShowOnboarding = false
        assertEquals(Route.AuthenticationRoute, router.getDestination())
        storage.accessToken = "a"
        assertEquals(Route.CatalogRoute, router.getDestination())
        // Each flag is cleared before the next is set, so each of the three conditions alone must
        // lead to the catalog.
        storage.accessToken = null
        storage.isB2BUser = true
        assertEquals(Route.CatalogRoute, router.getDestination())
        storage.isB2BUser = false
        storage.unauthorizedAccess = true
        assertEquals(Route.CatalogRoute, router.getDestination())
    }
}
