/*
 * Leaf menu entry with a target screen, a title and a nullable id, and no nested items.
 */
package ru.jalrolio.ecosystem.library.entities

import dev.icerock.moko.resources.desc.StringDesc

data class DropDownMenuItem(
    override val screen: Screen, override val title: StringDesc, override val id: Int?
) : MenuItem
