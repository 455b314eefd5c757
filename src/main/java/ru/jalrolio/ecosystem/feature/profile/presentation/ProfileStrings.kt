/*
 * Declares the localized messages that profile form validators show, each as a StringDesc.
 * WindowServiceViewModel reads emptyField, maxLength, wrongSymbols and wrongPhone from an injected
 * implementation.
 */
package ru.jalrolio.ecosystem.feature.profile.presentation

import dev.icerock.moko.resources.desc.StringDesc

interface ProfileStrings {
    val emptyField: StringDesc
    val maxLength: StringDesc
    val wrongSymbols: StringDesc
    val wrongPhone: StringDesc
    val emptyPhone: StringDesc
    val emptyCity: StringDesc
    val cityNotOnList: StringDesc
    val emptyEmail: StringDesc
    val wrongEmail: StringDesc
    val emptyOldPassword: StringDesc
    val wrongOldPassword: StringDesc
    val emptyNewPassword: StringDesc
    val equalOldPassword: StringDesc
    val emptyPassword: StringDesc
    val notEqualPassword: StringDesc
    val wrongPassword: StringDesc
    val emptyName: StringDesc
}
