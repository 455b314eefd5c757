/*
 * Sealed contract shared by top and drop-down menu entries: a nullable id, a target screen and a
 * title.
 */
package ru.jalrolio.ecosystem.library.entities

import dev.icerock.moko.resources.desc.StringDesc

sealed interface MenuItem {
    val id: Int?
    val screen: Screen
    val title: StringDesc
}
