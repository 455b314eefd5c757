/*
 * Holds a list of top items and a title that defaults to the last item's title; that default
 * throws on an empty list, so the title-only constructor builds an empty menu.
 */
package ru.jalrolio.ecosystem.library.entities

import dev.icerock.moko.resources.desc.StringDesc

data class Menu(val items: List<TopMenuItem>, val title: StringDesc = items.last().title) {

    constructor(title: StringDesc) : this(emptyList(), title)

}
