/*
 * Checks DeepLinkParser: a createPassword link gives PasswordRecovery with its token, a link whose
 * link parameter holds a percent-encoded URL is parsed through that inner URL, and a missing
 * parameter or another path gives null.
 */
package ru.jalrolio.ecosystem.library

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.jalrolio.ecosystem.library.entities.DeepLinkResult

class DeepLinkParserTest {
    private val parser = DeepLinkParser()

    @Test
    fun passwordResetLinkGivesItsToken() {
        assertEquals(
            DeepLinkResult.PasswordRecovery("abc123"),
            parser.parse("https://site.example/createPassword?token=abc123")
        )
        assertNull(parser.parse("https://site.example/createPassword?other=1"))
    }

    @Test
    fun wrappedLinkIsUnwrapped() {
        val inner = "https%3A%2F%2Fsite.example%2FcreatePassword%3Ftoken%3Dt-9"
        assertEquals(
            DeepLinkResult.PasswordRecovery("t-9"),
            parser.parse("https://links.example?link=$inner")
        )
        assertNull(parser.parse("https://links.example?other=1"))
    }

    @Test
    fun unrelatedLinkGivesNothing() {
        assertNull(parser.parse("https://site.example/catalog?token=abc"))
    }
}
