/*
 * One compared item: id, title, optional image URL and a list of characteristics.
 */
package ru.jalrolio.ecosystem.library.entities.compare

import ru.jalrolio.ecosystem.library.entities.common.Characteristic

data class CompareElement(
    val id: Int,
    val title: String,
    val imageUrl: String?,
    val characteristics: List<Characteristic>
)
