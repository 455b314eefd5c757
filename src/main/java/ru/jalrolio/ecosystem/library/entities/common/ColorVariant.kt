/*
 * Describes one colour option by id and name, with image and model URLs.
 */
package ru.jalrolio.ecosystem.library.entities.common

data class ColorVariant(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val modelUrl: String,
)
