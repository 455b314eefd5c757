/*
 * Holds four nullable Int slots, named first through fourth, for sash selections.
 */
package ru.jalrolio.ecosystem.feature.calculator.model

data class SelectedSashes(
    val first: Int?,
    val second: Int?,
    val third: Int?,
    val fourth: Int?
)
