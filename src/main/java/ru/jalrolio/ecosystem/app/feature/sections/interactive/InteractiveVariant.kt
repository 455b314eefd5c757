/*
 * Holds a colour variant's id, title, cover image URL and model URL.
 */
package ru.jalrolio.ecosystem.app.feature.sections.interactive

data class InteractiveVariant(
    val id: Int,
    val title: String,
    val coverUrl: String,
    val modelUrl: String,
)
