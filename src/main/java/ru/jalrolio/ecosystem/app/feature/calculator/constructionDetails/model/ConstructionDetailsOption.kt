/*
 * Groups the choices offered for a construction: construction types come as ConstructionTypeItem,
 * and every other list comes as FeatureChooseDialogItem.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model

import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.ConstructionTypeItem

/**
 * The four sash lists are separate fields rather than one indexed list, and as a data class two
 * options are equal only when every list matches element by element.
 */
data class ConstructionDetailsOption(
    val constructionTypeList: List<ConstructionTypeItem>,
    val glazingTypeList: List<FeatureChooseDialogItem>,
    val sectionList: List<FeatureChooseDialogItem>,

    val laminationList: List<FeatureChooseDialogItem>,
    val fittingList: List<FeatureChooseDialogItem>,
    val houseTypeList: List<FeatureChooseDialogItem>,

    val firstSashes: List<FeatureChooseDialogItem>,
    val secondSashes: List<FeatureChooseDialogItem>,
    val thirdSashes: List<FeatureChooseDialogItem>,
    val fourSashes: List<FeatureChooseDialogItem>,
)
