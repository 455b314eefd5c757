package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model

import android.content.Context
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.toDomain
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionOptions

fun ConstructionOptions?.toDomain(): ConstructionDetailsOption {
    // A null receiver yields a value where every list is empty, so later lookups just find
    // nothing.
    val currentResistance = this?.typeOptions ?: emptyList()
    val doubleGlazing = this?.doubleGlazingOptions ?: emptyList()
    val sectionOptions = this?.sectionOptions ?: emptyList()
    val laminationOptions = this?.colorsOptions?.laminationOptions ?: emptyList()
    val fittingsOptions = this?.colorsOptions?.fittingsOptions ?: emptyList()
    val houseTypeOptions = this?.houseTypeOptions ?: emptyList()
    // Sash lists are read by position: 0 left, 1 right, 2 top, 3 bottom. With only two entries,
    // getOrNull leaves top and bottom empty instead of throwing.
    val leftSashOptions = this?.sashesOptions?.getOrNull(0)?: emptyList()
    val rightSashOptions = this?.sashesOptions?.getOrNull(1) ?: emptyList()
    val topSashOptions = this?.sashesOptions?.getOrNull(2)?: emptyList()
    val bottomSashOptions = this?.sashesOptions?.getOrNull(3)?: emptyList()

    val listOfequipment = ConstructionDetailsOption(
        constructionTypeList = currentResistance.map { it.toDomain() },
        glazingTypeList = doubleGlazing.map { it.toFeatureDialogItem() },
        sectionList = sectionOptions.map { it.toFeatureDialogItem() },
        laminationList = laminationOptions.map { it.toFeatureDialogItem() },
        fittingList = fittingsOptions.map { it.toFeatureDialogItem() },
        houseTypeList = houseTypeOptions.map { it.toFeatureDialogItem() },
        leftSashOptions.map { it.toFeatureDialogItem() },
        rightSashOptions.map { it.toFeatureDialogItem() },
        topSashOptions.map { it.toFeatureDialogItem() },
        bottomSashOptions.map { it.toFeatureDialogItem() }
    )

    return listOfequipment
}

fun getConstructionOptionsValues(
    context: Context,
    data: ConstructionDetailsOption,
    selectedTypeId: Int?,
    selectedDoubleGlazingId: Int?,
    selectedSectionId: Int?,
    selectedFittingsId: Int?,
    selectedLaminationId: Int?,
    selectedHouseTypeId: Int?
): ConstructionDetailsModel {
    // Each lookup keeps the first item whose id equals the selected id, so with duplicate ids the
    // earliest wins. An id with no match gives null.
    val fittingsItem = data.fittingList.firstOrNull { it.id == selectedFittingsId }
    val laminationItem = data.laminationList.firstOrNull { it.id == selectedLaminationId }
    val constructionItem = data.constructionTypeList.firstOrNull { it.id== selectedTypeId }
    // Only a missing construction falls back to a string resource. Other missing names become
    // empty strings, and missing preview URLs stay null.
    return ConstructionDetailsModel(
        constructionName = constructionItem?.name ?: context.getString(R.string.calculator_emptyConstruction_name),
        glazingValue = data.glazingTypeList.firstOrNull { it.id == selectedDoubleGlazingId }?.name.orEmpty(),
        sectionValue = data.sectionList.firstOrNull { it.id == selectedSectionId }?.name.orEmpty(),
        houseTypeName = data.houseTypeList.firstOrNull { it.id == selectedHouseTypeId }?.name.orEmpty(),
        laminationName = laminationItem?.name.orEmpty(),
        laminationUrl = laminationItem?.previewUrl,
        fittingName = fittingsItem?.name.orEmpty(),
        fittingUrl = fittingsItem?.previewUrl
    )
}
