/*
 * Supplies localized validation and link-expiry messages for the auth screens. getResendText wraps
 * a time string that the caller has already formatted.
 */
package ru.jalrolio.ecosystem.feature.auth.presentation

import dev.icerock.moko.resources.desc.StringDesc

interface AuthStrings {
    val wrongEmail: StringDesc
    val emptyEmail: StringDesc
    val wrongPassword: StringDesc
    val emptyPassword: StringDesc
    val maxLength: StringDesc
    val emptyNewPassword: StringDesc
    val outDateLinkTitle: StringDesc
    val outDateLinkSubtitle: StringDesc
    val notEqualPassword: StringDesc
    fun getResendText(time: String): StringDesc
}
