/*
 * Carries the privacy policy URL and the agreement URL together as one value.
 */
package ru.jalrolio.ecosystem.library.entities.common

data class Policy(
    val privacyUrl: String,
    val agreementUrl: String,
)
