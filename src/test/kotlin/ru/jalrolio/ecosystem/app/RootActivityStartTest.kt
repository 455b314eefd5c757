/*
 * Launches RootActivity through AppHost and checks which screen the stored state or a link leads
 * to: onboarding on a fresh install, the catalogue with a stored token, the new-password screen
 * from a createPassword link, and tab switching from the bottom bar. Expected texts come from
 * string resources, and a screen passes when any text shown contains that string.
 */
package ru.jalrolio.ecosystem.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app as Android starts it: the real MainApplication, RootActivity, the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RootActivityStartTest {
    companion object {
        /**
         * Runs once per class, before any test launches the app, so the app's base URL already
         * points at the server when the application is created.
         */
        @BeforeClass
        @JvmStatic
        fun server() {
            AppHost.startServer()
        }
    }

    private fun text(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    private fun assertShows(texts: List<String>, id: Int) =
        assertTrue("${text(id)} not in $texts", texts.any { it.contains(text(id)) })

    @Test
    fun freshInstallShowsOnboarding() {
        assertShows(AppHost.texts(AppHost.launch()), R.string.onbparding_first_title)
    }

    @Test
    fun storedTokenShowsCatalogue() {
        // The token was never obtained from the server; the catalogue is expected on a stored
        // token alone.
        AppHost.storeToken("stale-token")
        assertShows(AppHost.texts(AppHost.launch()), R.string.catalog_categories)
    }

    @Test
    fun passwordResetLinkShowsNewPasswordScreen() {
        val activity = AppHost.launch("https://site.example/createPassword?token=abc")
        assertShows(AppHost.texts(activity), R.string.auth_recoverPassword_newPassword)
    }

    @Test
    fun bottomBarSwitchesTabs() {
        AppHost.storeToken("stale-token")
        val activity = AppHost.launch()
        // click returns false when no node carries the label, so a missing tab fails here rather
        // than at the text check.
        assertTrue(AppHost.click(activity, text(R.string.tab_support)))
        assertShows(AppHost.texts(activity), R.string.support_faq_title)
        assertTrue(AppHost.click(activity, text(R.string.tab_catalog)))
        assertShows(AppHost.texts(activity), R.string.catalog_categories)
    }
}
