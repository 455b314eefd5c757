/*
 * Holds construction screen state: the type list, the selected id, display strings and click
 * callbacks.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model

import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.ConstructionTypeItem

/**
 * Callbacks make instances unequal unless the same lambda references are passed.
 */
data class ConstructionModel(
    val constructions: List<ConstructionTypeItem>,
    val selectedId: Int,
    val onConstructionTypeClick: (Int) -> Unit,
    val constructionName: String,
    val windowWidth: String,
    val windowHeight: String,
    val imageUrl: String,
    val calculateText: String,
    val onCalculateClick: () -> Unit,
    val onShowAllTypesClick: () -> Unit,
)
