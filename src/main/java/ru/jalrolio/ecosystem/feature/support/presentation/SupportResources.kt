/*
 * Supplies localized error and prompt texts as StringDesc, so shared view models can set them as
 * field errors; the feedback form uses the empty, wrong-format and maxLength texts.
 */
package ru.jalrolio.ecosystem.feature.support.presentation

import dev.icerock.moko.resources.desc.StringDesc

interface SupportResources {

    val cityNotOnList: StringDesc
    val fillData: StringDesc
    val sendErrorMessage: StringDesc
    val emptyCity: StringDesc
    val emptyName: StringDesc
    val emptyPhone: StringDesc
    val emptyEmail: StringDesc
    val emptyMessageLetter: StringDesc
    val emptyMessageWishes: StringDesc
    val wrongSymbols: StringDesc
    val wrongPhone: StringDesc
    val wrongEmail: StringDesc
    val maxLength: StringDesc
}
