/*
 * Declares the localized texts a construction screen needs: texts that depend on a count or an id
 * are functions taking it, while fixed messages are properties, and each is a StringDesc.
 */
package ru.jalrolio.ecosystem.feature.calculator.presentation

import dev.icerock.moko.resources.desc.StringDesc

interface ConstructionStrings {

    fun confirmSelectionButton(
        count: Int,
    ): StringDesc

    fun confirmDeletionTitle(id: Int): StringDesc

    fun deletionTitle(id: Int): StringDesc

    val confirmDeletionMessage: StringDesc

    val emptyHeightField: StringDesc

    val notAvailableConstruction: StringDesc

    val maxLength: StringDesc

    val emptyWeightField: StringDesc

    val emptyName: StringDesc

    val needAuthorization: StringDesc

    val wrongSymbols: StringDesc
}
