package ru.jalrolio.ecosystem.app.feature.applications.create.two

/**
 * One tile of the constructions row: the construction's local id and its name.
 */
data class ConstructionRowItem(val id: Int, val name: String)
