/*
 * Turns an incoming link string into a DeepLinkResult, returning null for anything it does not
 * recognise or cannot parse as a URL.
 */
package ru.jalrolio.ecosystem.library

import io.ktor.http.URLParserException
import io.ktor.http.Url
import ru.jalrolio.ecosystem.library.entities.DeepLinkResult

class DeepLinkParser {
    fun parse(deepLink: String): DeepLinkResult? {
        try {
            return when {
                deepLink.startsWith(COMMON_DEEP_LINK_URL) -> {
                    val link = Url(deepLink).parameters[LINK_PARAM] ?: return null
                    // The wrapped link is parsed recursively, so nested wrapper links unwrap until
                    // a password page or an unrecognised link is reached.
                    parse(link)
                }
                deepLink.contains(CREATE_PASSWORD_PAGE) -> {
                    val token = Url(deepLink).parameters[TOKEN_PARAM] ?: return null
                    DeepLinkResult.PasswordRecovery(token)
                }
                else -> null
            }
        } catch (e: URLParserException) {
            // Malformed URLs yield null rather than an exception.
            return null
        }
    }

    companion object {
        private const val COMMON_DEEP_LINK_URL = "https://links.example"

        private const val CREATE_PASSWORD_PAGE = "/createPassword"

        private const val LINK_PARAM = "link"
        private const val TOKEN_PARAM = "token"
    }
}
