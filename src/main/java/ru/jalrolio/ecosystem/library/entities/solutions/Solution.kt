/*
 * Identifies a solution by integer id; description and background may be null.
 */
package ru.jalrolio.ecosystem.library.entities.solutions

data class Solution(
    val id: Int,
    val name: String,
    val iconUrl: String,
    val shortDescription: String?,
    val backgroundUrl: String?,
)
