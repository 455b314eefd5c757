/*
 * Holds four sash slots, each with the selected id (null when unset), a display name and whether
 * that slot has any options.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model

data class SashesModel(
    val firstSelectedSashId: Int?,
    val secondSelectedSashId: Int?,
    val thirdSelectedSashId: Int?,
    val fourSelectedSashId: Int?,
    val firstSash: String,
    val secondSash: String,
    val thirdSash: String,
    val fourSash: String,
    val isFirstSashActive: Boolean,
    val isSecondSashActive: Boolean,
    val isThirdSashActive: Boolean,
    val isFourthSashActive: Boolean
)
