/*
 * Localized validation messages for the city, name and phone inputs, including length and symbol
 * errors.
 */
package ru.jalrolio.ecosystem.feature.main.presentation

import dev.icerock.moko.resources.desc.StringDesc

interface MainStrings {
    val emptyCity: StringDesc
    val cityNotOnList: StringDesc

    val emptyName: StringDesc
    val emptyPhone: StringDesc
    val wrongPhone: StringDesc
    val maxLength: StringDesc
    val wrongSymbols: StringDesc
}
