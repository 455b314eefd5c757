/*
 * Bundles a comparison table: item count, header cells and characteristic rows.
 */
package ru.jalrolio.ecosystem.library.entities.compare

data class TableInfo(
    val itemsCount: Int,
    val headerCells: List<HeaderCell>,
    val characteristicRows: List<CharacteristicRow>
)
