/*
 * Supplies the StringDesc texts that CatalogFactory hands to CatalogViewModel, one for each name,
 * contact and city input problem.
 */
package ru.jalrolio.ecosystem.feature.catalog.presentation

import dev.icerock.moko.resources.desc.StringDesc

interface CatalogResources {
    val emptyName: StringDesc
    val wrongName: StringDesc
    val wrongSymbols: StringDesc
    val maxLength: StringDesc
    val emptyContact: StringDesc
    val wrongContact: StringDesc
    val contactNotFull: StringDesc
    val emptyCity: StringDesc
    val cityNotOnList: StringDesc
}
