/*
 * Sealed outcome type for deep links; its only case, PasswordRecovery, carries a token string.
 */
package ru.jalrolio.ecosystem.library.entities

sealed class DeepLinkResult {
    data class PasswordRecovery(val token: String) : DeepLinkResult()
}
