/*
 * Holds one row: a characteristic name, its values, and an energy-efficiency flag that defaults to
 * false.
 */
package ru.jalrolio.ecosystem.library.entities.compare

import dev.icerock.moko.resources.desc.StringDesc

data class CharacteristicRow(
    val id: Int,
    val characteristicName: StringDesc,
    val characteristicValues: List<StringDesc>,
    val isEnergyEfficiency: Boolean = false
)
