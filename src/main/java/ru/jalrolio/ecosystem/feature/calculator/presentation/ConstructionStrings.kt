package ru.jalrolio.ecosystem.feature.calculator.presentation

import dev.icerock.moko.resources.desc.StringDesc

/**
 * Supplies user-facing texts as StringDesc, so the shared code stays platform-neutral and each
 * platform resolves the text when it is shown.
 */
internal interface ConstructionStrings {

    fun confirmSelectionButton(
        count: Int,
    ): StringDesc

    fun confirmDeletionTitle(id: Int): StringDesc

    fun deletionTitle(id: Int): StringDesc

    fun getConfirmDeletionMessage(): StringDesc

    fun getEmptyHeightField(): StringDesc

    fun getNotAvailableConstruction(): StringDesc

    fun getMaxLength(): StringDesc

    fun getEmptyWeightField(): StringDesc

    fun getEmptyName(): StringDesc

    fun getNeedAuthorization(): StringDesc

    fun getWrongSymbols(): StringDesc
}
