/*
 * Drives SharedFactory's own repositories and exception handler over real HTTP to a StandInServer
 * started for each test instance, and checks what lands in the "net" SharedPreferences. The
 * factory stores tokens and user type through SharedPreferencesSettings over those same prefs, so
 * the tests read and tamper with pref_access_token and pref_refresh_token directly. The private
 * repositories are pulled out with part(), which forces their lazy creation. The tests cover
 * sign-up and sign-in, token refresh on expiry and its failure, mapping of server errors to texts,
 * paged listing and deletion of saved constructions, and local drafts.
 */
package ru.jalrolio.ecosystem.library

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.russhwolf.settings.SharedPreferencesSettings
import dev.icerock.moko.network.exceptions.ResponseException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.repositories.AuthDomainRepository
import ru.jalrolio.ecosystem.library.repositories.ConstructionsDomainRepository
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler
import standin.server.StandInServer

/** SharedFactory's own repositories and HTTP client against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SharedFactoryNetworkTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = context.getSharedPreferences("net", Context.MODE_PRIVATE)
    private val server = StandInServer.start()
    /**
     * The factory's base URL is the server's, so every repository call goes to the server started
     * above.
     */
    private val factory = SharedFactory(SharedPreferencesSettings(prefs), null, server.baseUrl, DriverFactory(context))
    private val auth: AuthDomainRepository = part("authRepository")
    private val constructions: ConstructionsDomainRepository = part("constructionsRepository")

    @Suppress("UNCHECKED_CAST")
    private fun <T> part(name: String): T = SharedFactory::class.java.getDeclaredField("$name\$delegate")
        .apply { isAccessible = true }.let { (it.get(factory) as Lazy<*>).value as T }

    /**
     * Stops the server that this instance started.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun signUpThenSignInStoresTokensAndUserType() = runBlocking {
        // Signing up also signs in: both tokens must be stored, and the new account counts as B2C.
        auth.signUp("new@example.com", "secret123")
        val customerToken = prefs.getString("pref_access_token", null)
        assertTrue(customerToken != null && prefs.getString("pref_refresh_token", null) != null)
        assertTrue(factory.isB2CUser())

        auth.signIn("partner@example.com", "partner1", ClientType.B2B)
        // A B2B sign-in must replace the B2C access token and switch the user type, so both flags
        // are read after it.
        assertNotEquals(customerToken, prefs.getString("pref_access_token", null))
        assertTrue(factory.isB2BUser() && !factory.isB2CUser())
    }

    @Test
    fun expiredAccessTokenIsRefreshedOnceAndTheCallRetried() = runBlocking {
        auth.signIn("user@example.com", "password1", ClientType.B2C)
        val stale = prefs.getString("pref_access_token", null)
        // The stored access token is now rejected, yet the call must still return the empty list,
        // which is only possible if the client refreshed the token and retried the call.
        server.expireAccessTokens()
        assertEquals(emptyList<Any>(), constructions.getSavedConstructions())
        assertNotEquals(stale, prefs.getString("pref_access_token", null))

        server.expireAccessTokens()
        // With the refresh token replaced, the refresh itself fails, so the call ends in a 401
        // ResponseException and the stored access token is cleared.
        prefs.edit().putString("pref_refresh_token", "revoked").commit()
        val failure = runCatching { constructions.getSavedConstructions() }.exceptionOrNull()
        assertEquals(401, (failure as ResponseException).response.status.value)
        assertNull(prefs.getString("pref_access_token", null))
    }

    @Test
    fun wrongPasswordAndTakenEmailReachExceptionHandlerAsTheirStates() = runBlocking {
        val handler: ExceptionHandler = part("exceptionHandler")
        val texts = ErrorResourcesImpl()
        val wrongPassword = runCatching { auth.signIn("user@example.com", "wrong", ClientType.B2C) }.exceptionOrNull()
        // StringDesc values are compared as resolved texts via the context. A wrong password must
        // map to the user-not-found title.
        assertEquals(texts.serverUserNotFoundTitle.toString(context), handler.handle(wrongPassword as Exception).title.toString(context))
        val taken = runCatching { auth.signUp("user@example.com", "secret123") }.exceptionOrNull()
        // Signing up with an email that already has an account must map to the
        // account-create-failed title.
        assertEquals(texts.serverAccountCreateFailedTitle.toString(context), handler.handle(taken as Exception).title.toString(context))
    }

    @Test
    fun constructionIsSavedListedAcrossPagesAndDeleted() = runBlocking {
        auth.signIn("user@example.com", "password1", ClientType.B2C)
        val details = constructions.getConstructionDefault()
        // 51 saves, each with a distinct name. The !! fails the test if saveConstruction returns
        // no id.
        val ids = (1..51).map { constructions.saveConstruction(details.copy(name = "Окно $it"), null)!! }
        // Names are compared as sets, so the order across pages does not matter, only that no item
        // is lost or repeated.
        assertEquals((1..51).map { "Окно $it" }.toSet(), constructions.getSavedConstructions().map { it.name }.toSet())

        // Deleting the last saved id must leave 50 items, none of them with that id.
        constructions.deleteSavedConstruction(ids.last())
        val left = constructions.getSavedConstructions()
        assertEquals(50, left.size)
        assertFalse(left.any { it.id == ids.last() })
    }

    @Test
    fun localDraftIsSavedAndReadBack() = runBlocking {
        // No sign-in here: drafts are kept locally, so they need no token.
        val details = constructions.getConstructionDefault()
        // Picks the last option of each sash options group as the draft's sashes.
        val sashes = details.options!!.sashesOptions.map { it.last() }
        val id = constructions.saveConstructionDraft(details.copy(name = "Черновик", width = 1234, sashes = sashes), null)!!
        assertEquals(listOf("Черновик"), constructions.getConstructionDrafts().map { it.name })

        val draft = constructions.getConstructionDraft(id)
        assertEquals(1234, draft.width)
        assertEquals(sashes, draft.sashes)
        // constructionSashes must mirror the chosen sashes in order, each sashTypeId equal to the
        // sash's id.
        assertEquals(sashes.map { it.id }, draft.constructionSashes!!.map { it.sashTypeId })
    }
}
