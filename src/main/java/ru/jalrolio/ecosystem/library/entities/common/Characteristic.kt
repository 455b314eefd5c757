/*
 * Pairs an id with a name and value held as moko StringDesc rather than plain strings.
 */
package ru.jalrolio.ecosystem.library.entities.common

import dev.icerock.moko.resources.desc.StringDesc

data class Characteristic(
    val id: Int,
    val name: StringDesc,
    val value: StringDesc
)
