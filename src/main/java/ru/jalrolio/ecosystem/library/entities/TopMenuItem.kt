/*
 * Top-level menu entry with its own screen, title and nullable id, plus the drop-down entries
 * listed beneath it.
 */
package ru.jalrolio.ecosystem.library.entities

import dev.icerock.moko.resources.desc.StringDesc

data class TopMenuItem(
    override val screen: Screen,
    override val title: StringDesc,
    override val id: Int?,
    val dropDownItems: List<DropDownMenuItem>
) : MenuItem
