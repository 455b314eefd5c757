/*
 * Supplies the form's validation error messages as StringDesc values, which the form fields report
 * when a check fails.
 */
package ru.jalrolio.ecosystem.feature.applications.create.presentation

import dev.icerock.moko.resources.desc.StringDesc

interface CreateApplicationStrings {
    /**
     * StageThreeDataHolder also shows this message when the comment is too short.
     */
    val maxLength: StringDesc
    val wrongSymbols: StringDesc
    val wrongPhone: StringDesc
    val wrongEmail: StringDesc
    val cityNotOnList: StringDesc
    val addConstructionError: StringDesc
    val emptyName: StringDesc
    val emptyField: StringDesc
    val emptyPhone: StringDesc
    val emptyEmail: StringDesc
    val emptyCity: StringDesc
    val emptyConstructionName: StringDesc
    val emptyWidth: StringDesc
    val emptyHeight: StringDesc
}
