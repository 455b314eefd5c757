/*
 * Plain value holder for a construction type's id, name and image URL.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

data class ConstructionTypeItem(
    val id: Int,
    val name: String,
    val imageUrl: String,
)
