/*
 * Links a sash position number to a sash type id; data-class equality compares both.
 */
package ru.jalrolio.ecosystem.library.entities.common

data class ConstructionSash(
    val number: Int,
    val sashTypeId: Int,
)
