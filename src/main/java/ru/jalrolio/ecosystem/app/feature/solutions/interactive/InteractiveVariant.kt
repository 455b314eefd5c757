/*
 * Display model for one selectable option: id, title, cover image URL and selection flag.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.interactive

data class InteractiveVariant(
    val id: Int,
    val title: String,
    val coverUrl: String,
    val isSelected: Boolean
)
